/*
 * Binds the dialog_download_progress layout: a RelativeLayout root with a close image, downloaded
 * and total count text views, and a progress_front image. bind checks btn_close, aliases the root
 * as container, then checks downloaded_count, progress_front and total_count in that order. It
 * stops at the first absent id. inflate creates the tree and delegates to bind.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Refers to the root RelativeLayout itself, the object that getRoot also returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewCustom downloadedCount;

  @NonNull
  public final ImageView progressFront;

  @NonNull
  public final TextViewCustom totalCount;

  private DialogDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout container,
      @NonNull TextViewCustom downloadedCount, @NonNull ImageView progressFront,
      @NonNull TextViewCustom totalCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.downloadedCount = downloadedCount;
    this.progressFront = progressFront;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means a null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root that is not a RelativeLayout throws
      // ClassCastException even if downloaded_count and the later views are missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // If downloaded_count is absent, the break leaves id as R.id.downloaded_count, and
      // progress_front and total_count are never checked.
      id = R.id.downloaded_count;
      TextViewCustom downloadedCount = rootView.findViewById(id);
      if (downloadedCount == null) {
        break missingId;
      }

      id = R.id.progress_front;
      // An ImageView is required here, and any other view type under this id throws
      // ClassCastException.
      ImageView progressFront = rootView.findViewById(id);
      if (progressFront == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextViewCustom totalCount = rootView.findViewById(id);
      if (totalCount == null) {
        break missingId;
      }

      // The root is cast a second time, giving the same object already stored as container.
      return new DialogDownloadProgressBinding((RelativeLayout) rootView, btnClose, container,
          downloadedCount, progressFront, totalCount);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
