package lorlador.mobile.dani.utils.views.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Shows one page of a ListAdapter at a time and turns pages like a book: a page turns about the
 * spine, the start edge (the right edge in a right-to-left layout). Going forward the old page
 * turns away and uncovers the new one; going back the new page turns in over the old one. A
 * horizontal swipe away from the spine turns forward (to the right in a right-to-left layout, to
 * the left otherwise), the other way back. The current page changes, and the listener hears of
 * it, as soon as a turn starts.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView flipView, int position, long id);
    }

    private static final int FLIP_DURATION = 400;

    private ListAdapter adapter;
    private OnFlipListener onFlipListener;
    private int currentPage = -1;
    private View currentView;
    private View leavingView;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshPages();
        }

        @Override
        public void onInvalidated() {
            refreshPages();
        }
    };

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        endFlip();
        removeAllViews();
        currentView = null;
        this.adapter = adapter;
        currentPage = adapter != null && adapter.getCount() > 0 ? 0 : -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            if (currentPage >= 0) {
                currentView = obtainView(currentPage);
                addView(currentView);
            }
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.onFlipListener = listener;
    }

    /**
     * The page shown (or being flipped to), -1 without pages.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Shows the given page at once.
     */
    public void flipTo(int page) {
        showPage(page, false);
    }

    /**
     * Turns the pages to the given one with the page-turn animation.
     */
    public void smoothFlipTo(int page) {
        showPage(page, true);
    }

    public void flipNext() {
        smoothFlipTo(currentPage + 1);
    }

    public void flipPrevious() {
        smoothFlipTo(currentPage - 1);
    }

    private void showPage(int page, boolean animate) {
        if (page < 0 || page >= getPageCount() || page == currentPage)
            return;
        endFlip();
        boolean forward = page > currentPage;
        View old = currentView;
        currentPage = page;
        currentView = obtainView(page);
        if (animate && old != null) {
            leavingView = old;
            float spine = isRtl() ? getWidth() : 0;
            float edgeOn = isRtl() ? 90 : -90;
            float distance = 8000 * getResources().getDisplayMetrics().density;
            if (forward) {
                // The old page turns away on top and uncovers the new one.
                addView(currentView, 0);
                old.setPivotX(spine);
                old.setCameraDistance(distance);
                old.animate().rotationY(edgeOn).setDuration(FLIP_DURATION).withEndAction(this::endFlip);
            } else {
                // The new page turns back in on top of the old one.
                addView(currentView);
                currentView.setPivotX(spine);
                currentView.setCameraDistance(distance);
                currentView.setRotationY(edgeOn);
                currentView.animate().rotationY(0).setDuration(FLIP_DURATION).withEndAction(this::endFlip);
            }
        } else {
            if (old != null)
                removeView(old);
            addView(currentView);
        }
        if (onFlipListener != null)
            onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
    }

    /**
     * Finishes a running page turn at once: the leaving page goes, the current page lies flat.
     */
    private void endFlip() {
        if (currentView != null) {
            currentView.animate().cancel();
            currentView.setRotationY(0);
        }
        if (leavingView != null) {
            View view = leavingView;
            leavingView = null;
            view.animate().cancel();
            removeView(view);
        }
    }

    private View obtainView(int page) {
        View view = adapter.getView(page, null, this);
        view.setRotationY(0);
        return view;
    }

    private void refreshPages() {
        endFlip();
        int count = getPageCount();
        if (currentView != null) {
            removeView(currentView);
            currentView = null;
        }
        currentPage = count == 0 ? -1 : Math.max(0, Math.min(currentPage, count - 1));
        if (currentPage >= 0) {
            currentView = obtainView(currentPage);
            addView(currentView);
        }
    }

    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY))
                    dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                if (Math.abs(dx) > touchSlop && (Math.abs(dx) > getWidth() / 5f || Math.abs(velocity) > minFlingVelocity)) {
                    // Towards the spine's far side means forward.
                    boolean forward = isRtl() ? dx > 0 : dx < 0;
                    smoothFlipTo(currentPage + (forward ? 1 : -1));
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            velocityTracker.clear();
        velocityTracker.addMovement(ev);
    }
}
