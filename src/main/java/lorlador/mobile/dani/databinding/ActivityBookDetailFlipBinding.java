/*
 * Binds the activity_book_detail_flip layout to final, non-null fields for twenty-five descendants
 * found by id, plus the RelativeLayout root, which is stored twice, as rootView and as root.
 * inflate creates the tree and passes its root to bind. bind searches for each child in the same
 * order as the fields, casts it to its declared type and, only when all are present, calls the
 * private constructor. The first lookup that returns null stops the search and throws a
 * NullPointerException carrying that view's resource name, so later ids are never checked. Custom
 * types such as ZoomLayout and FlipView are bound the same way as platform widgets.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;
import lorlador.mobile.dani.utils.views.flipview.FlipView;
import lorlador.mobile.dani.utils.views.flipview.ZoomLayout;

public final class ActivityBookDetailFlipBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as root, since bind passes the root view for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from acBookDetails_leftPageNumber; the field name drops the underscore and capitalizes
   * the letter after it.
   */
  @NonNull
  public final TextViewCustom acBookDetailsLeftPageNumber;

  @NonNull
  public final TextViewCustom acBookDetailsRightPageNumber;

  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final ZoomLayout bookContainer;

  @NonNull
  public final RelativeLayout bookControls;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final ImageView brightness;

  @NonNull
  public final ImageView community;

  @NonNull
  public final LinearLayout controllersContainer;

  @NonNull
  public final RelativeLayout controllersPlayBtn;

  @NonNull
  public final TextViewCustom emptyView;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playProgress;

  @NonNull
  public final ImageView previous;

  /**
   * Typed as AppCompatSeekBar, so the view with id progress must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final ImageView readPagesStatus;

  @NonNull
  public final RelativeLayout readPagesStatusContainer;

  @NonNull
  public final ImageView readingHelp;

  /**
   * Not found by id: bind assigns the root view itself here, so root and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so bind is the only caller. The argument order must match bind's call exactly, since
   * many parameters share a type and a swapped pair would still compile.
   */
  private ActivityBookDetailFlipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustom acBookDetailsLeftPageNumber,
      @NonNull TextViewCustom acBookDetailsRightPageNumber, @NonNull ImageView appBackground,
      @NonNull ZoomLayout bookContainer, @NonNull RelativeLayout bookControls,
      @NonNull ImageView bookCover, @NonNull ImageView bookmark, @NonNull ImageView brightness,
      @NonNull ImageView community, @NonNull LinearLayout controllersContainer,
      @NonNull RelativeLayout controllersPlayBtn, @NonNull TextViewCustom emptyView,
      @NonNull ImageView favorite, @NonNull FlipView flipView, @NonNull ImageView fullScreen,
      @NonNull ImageView ivOffline, @NonNull RelativeLayout loading, @NonNull ImageView next,
      @NonNull ImageView playIcon, @NonNull ImageView playProgress, @NonNull ImageView previous,
      @NonNull AppCompatSeekBar progress, @NonNull ImageView readPagesStatus,
      @NonNull RelativeLayout readPagesStatusContainer, @NonNull ImageView readingHelp,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.acBookDetailsLeftPageNumber = acBookDetailsLeftPageNumber;
    this.acBookDetailsRightPageNumber = acBookDetailsRightPageNumber;
    this.appBackground = appBackground;
    this.bookContainer = bookContainer;
    this.bookControls = bookControls;
    this.bookCover = bookCover;
    this.bookmark = bookmark;
    this.brightness = brightness;
    this.community = community;
    this.controllersContainer = controllersContainer;
    this.controllersPlayBtn = controllersPlayBtn;
    this.emptyView = emptyView;
    this.favorite = favorite;
    this.flipView = flipView;
    this.fullScreen = fullScreen;
    this.ivOffline = ivOffline;
    this.loading = loading;
    this.next = next;
    this.playIcon = playIcon;
    this.playProgress = playProgress;
    this.previous = previous;
    this.progress = progress;
    this.readPagesStatus = readPagesStatus;
    this.readPagesStatusContainer = readPagesStatusContainer;
    this.readingHelp = readingHelp;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was inflated or bound, never a parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root. If true were
    // passed it would return parent, and bind would search parent instead. Attaching afterwards
    // with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_detail_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailFlipBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out here, skipping the constructor call and
    // falling through to the exception with id still set to the view that was not found.
    missingId: {
      id = R.id.acBookDetails_leftPageNumber;
      // findViewById returns the first view with this id in the root's subtree, the root included,
      // so with duplicate ids only that first one is bound.
      TextViewCustom acBookDetailsLeftPageNumber = (TextViewCustom) rootView.findViewById(id);
      if (acBookDetailsLeftPageNumber == null) {
        break missingId;
      }

      id = R.id.acBookDetails_rightPageNumber;
      TextViewCustom acBookDetailsRightPageNumber = (TextViewCustom) rootView.findViewById(id);
      if (acBookDetailsRightPageNumber == null) {
        break missingId;
      }

      id = R.id.app_background;
      ImageView appBackground = (ImageView) rootView.findViewById(id);
      if (appBackground == null) {
        break missingId;
      }

      id = R.id.book_container;
      // The cast checks only that the element with this id is of that class or a subclass. A
      // mismatch throws ClassCastException before the null check is reached.
      ZoomLayout bookContainer = (ZoomLayout) rootView.findViewById(id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.book_controls;
      RelativeLayout bookControls = (RelativeLayout) rootView.findViewById(id);
      if (bookControls == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = (ImageView) rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookmark;
      ImageView bookmark = (ImageView) rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.brightness;
      ImageView brightness = (ImageView) rootView.findViewById(id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.community;
      ImageView community = (ImageView) rootView.findViewById(id);
      if (community == null) {
        break missingId;
      }

      id = R.id.controllers_container;
      LinearLayout controllersContainer = (LinearLayout) rootView.findViewById(id);
      if (controllersContainer == null) {
        break missingId;
      }

      id = R.id.controllers_play_btn;
      RelativeLayout controllersPlayBtn = (RelativeLayout) rootView.findViewById(id);
      if (controllersPlayBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextViewCustom emptyView = (TextViewCustom) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = (ImageView) rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.flip_view;
      FlipView flipView = (FlipView) rootView.findViewById(id);
      if (flipView == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = (ImageView) rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      // Example of ordering: if both ivOffline and loading are absent, the break happens here and
      // the message names ivOffline, because loading is never searched.
      id = R.id.ivOffline;
      ImageView ivOffline = (ImageView) rootView.findViewById(id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = (RelativeLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_progress;
      ImageView playProgress = (ImageView) rootView.findViewById(id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = (ImageView) rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatSeekBar progress = (AppCompatSeekBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.read_pages_status;
      ImageView readPagesStatus = (ImageView) rootView.findViewById(id);
      if (readPagesStatus == null) {
        break missingId;
      }

      id = R.id.read_pages_status_container;
      RelativeLayout readPagesStatusContainer = (RelativeLayout) rootView.findViewById(id);
      if (readPagesStatusContainer == null) {
        break missingId;
      }

      id = R.id.reading_help;
      ImageView readingHelp = (ImageView) rootView.findViewById(id);
      if (readingHelp == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a RelativeLayout fails this cast only after
      // all twenty-five children were found.
      RelativeLayout root = (RelativeLayout) rootView;

      // Arguments follow the constructor's parameter order, which matches the field order. This is
      // the only place where a complete binding is produced.
      return new ActivityBookDetailFlipBinding((RelativeLayout) rootView,
          acBookDetailsLeftPageNumber, acBookDetailsRightPageNumber, appBackground, bookContainer,
          bookControls, bookCover, bookmark, brightness, community, controllersContainer,
          controllersPlayBtn, emptyView, favorite, flipView, fullScreen, ivOffline, loading, next,
          playIcon, playProgress, previous, progress, readPagesStatus, readPagesStatusContainer,
          readingHelp, root);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
