/*
 * Binds the activity_crop_image_picker layout to final fields: six Buttons, five ImageButtons, a
 * CropImageView, a HorizontalScrollView and an inner LinearLayout, all found by id, plus the
 * LinearLayout root, stored as both rootView and layoutRoot. inflate creates the tree and hands
 * its root to bind, which looks up each child, casts it and, once all fourteen are found, calls
 * the private constructor. The first lookup returning null ends binding with a
 * NullPointerException naming that id. Instances exist only through bind, so no field is ever
 * null.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.simplecropview.CropImageView;

public final class ActivityCropImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.button1_1. The field names button169 and button43 likewise drop the underscore
   * from button16_9 and button4_3.
   */
  @NonNull
  public final Button button11;

  @NonNull
  public final Button button169;

  @NonNull
  public final Button button43;

  @NonNull
  public final ImageButton buttonCaptureImage;

  @NonNull
  public final Button buttonCircle;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final Button buttonFitImage;

  @NonNull
  public final Button buttonFree;

  @NonNull
  public final ImageButton buttonPickImage;

  @NonNull
  public final ImageButton buttonRotateLeft;

  @NonNull
  public final ImageButton buttonRotateRight;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final HorizontalScrollView tabBar;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Private, with bind as its sole caller. Many parameters share the types Button or ImageButton,
   * so a reordered argument would compile and silently bind the wrong view.
   */
  private ActivityCropImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button button11, @NonNull Button button169, @NonNull Button button43,
      @NonNull ImageButton buttonCaptureImage, @NonNull Button buttonCircle,
      @NonNull ImageButton buttonDone, @NonNull Button buttonFitImage, @NonNull Button buttonFree,
      @NonNull ImageButton buttonPickImage, @NonNull ImageButton buttonRotateLeft,
      @NonNull ImageButton buttonRotateRight, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout layoutRoot, @NonNull HorizontalScrollView tabBar,
      @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.button11 = button11;
    this.button169 = button169;
    this.button43 = button43;
    this.buttonCaptureImage = buttonCaptureImage;
    this.buttonCircle = buttonCircle;
    this.buttonDone = buttonDone;
    this.buttonFitImage = buttonFitImage;
    this.buttonFree = buttonFree;
    this.buttonPickImage = buttonPickImage;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.cropImageView = cropImageView;
    this.layoutRoot = layoutRoot;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind expects. Attaching by
    // addView afterwards needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, with the root taken at layoutRoot's position between
    // cropImageView and tab_bar. A null at any step breaks out with id naming that view.
    missingId: {
      id = R.id.button1_1;
      Button button11 = (Button) rootView.findViewById(id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button16_9;
      Button button169 = (Button) rootView.findViewById(id);
      if (button169 == null) {
        break missingId;
      }

      id = R.id.button4_3;
      Button button43 = (Button) rootView.findViewById(id);
      if (button43 == null) {
        break missingId;
      }

      id = R.id.buttonCaptureImage;
      ImageButton buttonCaptureImage = (ImageButton) rootView.findViewById(id);
      if (buttonCaptureImage == null) {
        break missingId;
      }

      id = R.id.buttonCircle;
      Button buttonCircle = (Button) rootView.findViewById(id);
      if (buttonCircle == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      ImageButton buttonDone = (ImageButton) rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonFitImage;
      Button buttonFitImage = (Button) rootView.findViewById(id);
      if (buttonFitImage == null) {
        break missingId;
      }

      id = R.id.buttonFree;
      Button buttonFree = (Button) rootView.findViewById(id);
      if (buttonFree == null) {
        break missingId;
      }

      id = R.id.buttonPickImage;
      ImageButton buttonPickImage = (ImageButton) rootView.findViewById(id);
      if (buttonPickImage == null) {
        break missingId;
      }

      id = R.id.buttonRotateLeft;
      ImageButton buttonRotateLeft = (ImageButton) rootView.findViewById(id);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      id = R.id.buttonRotateRight;
      ImageButton buttonRotateRight = (ImageButton) rootView.findViewById(id);
      if (buttonRotateRight == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The cast requires this element to be CropImageView or a subclass. Another view type throws
      // ClassCastException rather than the missing-id exception.
      CropImageView cropImageView = (CropImageView) rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // The root needs no lookup or null check and does not change id, so a later failure still
      // reports the tab_bar or tab_layout id.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tab_bar;
      HorizontalScrollView tabBar = (HorizontalScrollView) rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      // Example: with tab_bar present and tab_layout missing, id holds R.id.tab_layout at the
      // break, and the exception names tab_layout.
      id = R.id.tab_layout;
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // layoutRoot fills both the first parameter and the layoutRoot parameter, so getRoot() and
      // layoutRoot return one object.
      return new ActivityCropImagePickerBinding(layoutRoot, button11, button169, button43,
          buttonCaptureImage, buttonCircle, buttonDone, buttonFitImage, buttonFree,
          buttonPickImage, buttonRotateLeft, buttonRotateRight, cropImageView, layoutRoot, tabBar,
          tabLayout);
    }
    // getResourceName yields the full resource name for id, so the message is readable. The local
    // variable may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
