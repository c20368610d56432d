/*
 * Maps the list_item_subscription_code layout to thirteen typed fields plus the root: ten
 * TextViewCustom views, two ImageViews (divider and icon) and container, which is the root
 * LinearLayout itself. The inflate overloads inflate the layout and delegate to bind, and bind can
 * also take a root inflated elsewhere. bind looks up twelve IDs in a fixed order, casts the root
 * for container and throws a NullPointerException naming the first ID it cannot find, so every
 * field of a returned binding is non-null.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemSubscriptionCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom code;

  @NonNull
  public final TextViewCustom codeTitle;

  /**
   * container and the private rootView refer to the same LinearLayout, so getRoot() and container
   * are interchangeable.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom delete;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextViewCustom expireDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCustom price;

  @NonNull
  public final TextViewCustom shareWithFriend;

  @NonNull
  public final TextViewCustom status;

  @NonNull
  public final TextViewCustom statusTitle;

  @NonNull
  public final TextViewCustom title;

  @NonNull
  public final TextViewCustom useForMe;

  private ListItemSubscriptionCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustom code, @NonNull TextViewCustom codeTitle,
      @NonNull LinearLayout container, @NonNull TextViewCustom delete, @NonNull ImageView divider,
      @NonNull TextViewCustom expireDate, @NonNull ImageView icon, @NonNull TextViewCustom price,
      @NonNull TextViewCustom shareWithFriend, @NonNull TextViewCustom status,
      @NonNull TextViewCustom statusTitle, @NonNull TextViewCustom title,
      @NonNull TextViewCustom useForMe) {
    this.rootView = rootView;
    this.code = code;
    this.codeTitle = codeTitle;
    this.container = container;
    this.delete = delete;
    this.divider = divider;
    this.expireDate = expireDate;
    this.icon = icon;
    this.price = price;
    this.shareWithFriend = shareWithFriend;
    this.status = status;
    this.statusTitle = statusTitle;
    this.title = title;
    this.useForMe = useForMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscriptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscriptionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_subscription_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscriptionCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: code, code_title, delete, divider, expire_date, icon, price,
    // share_with_friend, status, status_title, title, use_for_me. Each break carries the current
    // id to the error path below.
    missingId: {
      id = R.id.code;
      TextViewCustom code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_title;
      TextViewCustom codeTitle = rootView.findViewById(id);
      if (codeTitle == null) {
        break missingId;
      }

      // container needs no lookup, so it cannot fail as missing; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.delete;
      TextViewCustom delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed ImageView, so a view with this ID of another type fails with
      // ClassCastException at this assignment.
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextViewCustom expireDate = rootView.findViewById(id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewCustom price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.share_with_friend;
      TextViewCustom shareWithFriend = rootView.findViewById(id);
      if (shareWithFriend == null) {
        break missingId;
      }

      id = R.id.status;
      TextViewCustom status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextViewCustom statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.use_for_me;
      TextViewCustom useForMe = rootView.findViewById(id);
      if (useForMe == null) {
        break missingId;
      }

      return new ListItemSubscriptionCodeBinding((LinearLayout) rootView, code, codeTitle,
          container, delete, divider, expireDate, icon, price, shareWithFriend, status,
          statusTitle, title, useForMe);
    }
    // For example, if status and every earlier view exist but status_title is missing, id is
    // R.id.status_title here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
