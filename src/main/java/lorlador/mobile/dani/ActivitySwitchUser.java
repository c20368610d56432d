/*
 * Lets the logged-in family pick which account to use: the parent account followed by its
 * children, shown in a horizontal list. Opening the screen stores SWITCH_USER as "1", which makes
 * the splash screen route here, and each successful switch stores "0" before opening the main
 * screen on the profile tab. Choosing the parent requires a password dialog, while a child is
 * switched to directly. Back is blocked unless the starting intent asked for it.
 */
package lorlador.mobile.dani;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.adapter.AdapterSwitchUser;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.databinding.ActivitySwitchUserBinding;
import lorlador.mobile.dani.databinding.DialogGetPasswordBinding;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.mobile.eaf.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivitySwitchUser extends BaseActivity {

    /**
     * Submit button of the most recently opened password dialog; opening another dialog replaces
     * this reference.
     */
    private View btnSubmit;
    /**
     * Read from the back_press_enabled extra; when false, back only shows a toast.
     */
    private boolean backPressEnabled = false;
    private AdapterSwitchUser adapterSwitchUser;

    public ActivitySwitchUser() {
        super("ActivitySwitchUser");
    }

    public static void navigate(Context context) {
        // Defaults to a screen that cannot be left with back.
        navigate(context, false);
    }

    public static void navigate(Context context, boolean showBack) {
        Intent intent = new Intent(context, ActivitySwitchUser.class);
        intent.putExtra("back_press_enabled", showBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region initialize binding
        ActivitySwitchUserBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_switch_user, null, false);
        setContentView(binding.getRoot());
        binding.setAppTheme(Global.getAppTheme());
        //endregion

        //region initialize view
        backPressEnabled = getIntent().getBooleanExtra("back_press_enabled", false);

        ImageView imgBackground = findViewById(R.id.app_background);
        // The background image is decoded from the theme's appBackground file path, with the
        // theme's background colour set behind it.
        imgBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        imgBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);

        loadUsers();

        // Marks the switch as pending, so the splash screen opens this screen again on each launch
        // until a switch succeeds.
        setSystemSetting(true);
        //endregion
    }

    private void setSystemSetting(boolean enable) {
        try {
            SystemSettingController.getInstance(this).addUpdate("SWITCH_USER", enable ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUsers() {
        List<UserInfo> userInfos = new ArrayList<>();
        // The parent always comes first, at index 0, followed by the children of the logged-in
        // parent id.
        userInfos.add(UserController.getInstance(this).getParent());
        userInfos.addAll(UserController.getInstance(this).getAllChild(Authentication.getInstance(this).getParentId() + ""));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // With reverseLayout true, index 0, the parent, sits at the far end of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, true));
        adapterSwitchUser = new AdapterSwitchUser(this, userInfos) {

            @Override
            protected void OnItemClickListener(UserInfo obj, int position) {
                super.OnItemClickListener(obj, position);

                // the parent account needs its password; children switch directly
                boolean isParent = obj.getUserId() == Authentication.getInstance(ActivitySwitchUser.this).getParentId();
                if (isParent)
                    showPassDialog(obj);
                else {
                    // On a successful switch by user id the flag is cleared, this screen finishes
                    // and the main screen opens on profile; on failure nothing is shown.
                    boolean result = Authentication.getInstance(ActivitySwitchUser.this).switchUser(obj.getUserId() + "");
                    if (result) {
                        setSystemSetting(false);
                        ActivitySwitchUser.this.finish();
                        MainActivity.navigate(ActivitySwitchUser.this, R.id.profile);
                    }
                }
            }
        };

        recyclerView.setAdapter(adapterSwitchUser);
    }

    private void showPassDialog(UserInfo userInfo) {
        //region initial dialog
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        DialogGetPasswordBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_get_password, null, false);
        binding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(binding.getRoot());
        Tools.setContainerBackground(this, dialog.findViewById(R.id.container), Global.getAppTheme().colorPrimary);

        btnSubmit = dialog.findViewById(R.id.btn_submit);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.close_btn);
        imgClose.setColorFilter(Global.getAppTheme().colorPrimaryDark);
        imgClose.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> dialog.dismiss()));

        EditText edtPassword = dialog.findViewById(R.id.password);

        btnSubmit.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> {
            String pass = edtPassword.getText().toString();
            // An empty password stops here with a toast and leaves the dialog open.
            if (Utils.IsNullOrEmpty(pass)) {
                Tools.makeToast(ActivitySwitchUser.this, getString(R.string.enter_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                return;
            }

            boolean result = Authentication.getInstance(ActivitySwitchUser.this).switchUserWithPassword(userInfo.getUserId() + "", pass);
            if (result) {
                setSystemSetting(false);
                // On success the flag is cleared at once, but dismissing and navigating wait 1000
                // ms on the inherited handler; a wrong password shows a toast and keeps the dialog
                // open.
                runnable = () -> {
                    dialog.dismiss();
                    ActivitySwitchUser.this.finish();
                    MainActivity.navigate(ActivitySwitchUser.this, R.id.profile);
                };

                handler.postDelayed(runnable, 1000);
            } else
                Tools.makeToast(ActivitySwitchUser.this, getString(R.string.invalid_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
        }));

        View btnForgetPassword = dialog.findViewById(R.id.forget_password);
        // Forgot password opens ActivityForgetPassword with true, without dismissing this dialog.
        btnForgetPassword.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view1 -> ActivityForgetPassword.navigate(ActivitySwitchUser.this, true)));

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled)
            super.onBackPressed();
        else
            Tools.makeToast(this, getString(R.string.switch_accoumt_message), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
    }
}
