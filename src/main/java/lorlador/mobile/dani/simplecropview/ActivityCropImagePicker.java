package lorlador.mobile.dani.simplecropview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterAvatars;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.databinding.ActivityCropImagePickerBinding;
import lorlador.mobile.dani.databinding.DialogAvatarsBinding;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a picture for a profile: one of the built-in avatars, or a photo from the gallery or the
 * camera, cropped here. The chosen picture is saved as a PNG whose path goes back in the
 * "picturePath" extra.
 */
public class ActivityCropImagePicker extends BaseActivity {
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE_IMAGE = 2;
    /**
     * Photos are scaled down to about this many pixels on their longer side.
     */
    private static final int MAX_SIDE = 1024;
    private ActivityCropImagePickerBinding binding;
    private File captureFile;

    /**
     * A built-in avatar of the chooser; checked marks the one chosen.
     */
    public static class AvatarModel {
        public Drawable image;
        public boolean checked;

        AvatarModel(Drawable image) {
            this.image = image;
        }
    }

    public ActivityCropImagePicker() {
        super("ActivityCropImagePicker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropImagePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.buttonFitImage.setOnClickListener(v -> binding.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE));
        binding.buttonFree.setOnClickListener(v -> binding.cropImageView.setCropMode(CropImageView.CropMode.FREE));
        binding.button11.setOnClickListener(v -> binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1));
        binding.button43.setOnClickListener(v -> binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3));
        binding.button169.setOnClickListener(v -> binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9));
        binding.buttonCircle.setOnClickListener(v -> binding.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE));
        binding.buttonRotateLeft.setOnClickListener(v -> binding.cropImageView.rotateImage(-90));
        binding.buttonRotateRight.setOnClickListener(v -> binding.cropImageView.rotateImage(90));
        binding.buttonPickImage.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> pickImage()));
        binding.buttonCaptureImage.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> captureImage()));
        binding.buttonDone.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> {
            Bitmap cropped = binding.cropImageView.getCroppedBitmap();
            if (cropped == null)
                Tools.showToast(this, getString(R.string.crop_choose_picture), EnumToastType.TOAST_TYPE_ERROR);
            else
                returnPicture(cropped);
        }));
        binding.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        // The built-in avatars come first; closing their dialog leaves the photo cropper.
        if (savedInstanceState == null)
            showAvatars();
    }

    private void showAvatars() {
        DialogAvatarsBinding avatars = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_avatars, null, false);
        avatars.setAppTheme(Global.getAppTheme());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(avatars.getRoot());
        List<AvatarModel> models = new ArrayList<>();
        for (int res : new int[]{R.drawable.default_avatar_boy, R.drawable.default_avatar_girl, R.drawable.default_avatar_mom, R.drawable.default_avatar_dad})
            models.add(new AvatarModel(getResources().getDrawable(res)));
        RecyclerView recyclerView = avatars.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        AdapterAvatars adapter = new AdapterAvatars(this, models);
        // One avatar at a time is chosen; the others fade.
        adapter.setOnItemClickListener((model, position) -> {
            for (AvatarModel other : models)
                if (other != model)
                    other.checked = false;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int at = recyclerView.getChildAdapterPosition(child);
                child.setAlpha(at < 0 || models.get(at).checked || !model.checked ? 1f : 0.4f);
            }
        });
        recyclerView.setAdapter(adapter);
        avatars.closeBtn.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> dialog.dismiss()));
        avatars.btnSubmit.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> {
            for (AvatarModel model : models)
                if (model.checked) {
                    dialog.dismiss();
                    returnPicture(toBitmap(model.image));
                    return;
                }
            Tools.showToast(this, getString(R.string.crop_choose_avatar), EnumToastType.TOAST_TYPE_ERROR);
        }));
        dialog.show();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 256;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 256;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.crop_pick_image)), REQUEST_PICK_IMAGE);
    }

    /**
     * The camera app writes the photo into the external cache, which the app's FileProvider shares.
     */
    private void captureImage() {
        captureFile = new File(getExternalCacheDir(), "capture.jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } catch (Exception e) {
            Tools.showToast(this, getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        Uri uri = null;
        if (requestCode == REQUEST_PICK_IMAGE && data != null)
            uri = data.getData();
        else if (requestCode == REQUEST_CAPTURE_IMAGE)
            uri = Uri.fromFile(captureFile != null ? captureFile : new File(getExternalCacheDir(), "capture.jpg"));
        Bitmap bitmap = uri == null ? null : decode(uri);
        if (bitmap == null)
            Tools.showToast(this, getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
        else
            binding.cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Decodes the picture at uri, halved until its longer side is at most about MAX_SIDE.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE * 2)
                sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void returnPicture(Bitmap bitmap) {
        File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            Tools.showToast(this, getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("picturePath", file.getPath()));
        finish();
    }
}
