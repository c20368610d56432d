package lorlador.mobile.dani.utils.views.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.utils.views.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * A horizontal RecyclerView that always comes to rest with one item centred. smoothScrollToPosition
 * moves one item in the item transition time, and an item transformer restyles the items by their
 * distance from the centre while they move.
 */
public class DiscreteScrollView extends RecyclerView {

    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CenteringLayoutManager(context));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransform();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransform();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /**
     * The adapter position of the item nearest the centre, or NO_POSITION when none is laid out.
     */
    public int getCurrentItem() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest == null ? NO_POSITION : getChildAdapterPosition(nearest);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransform();
    }

    private void applyItemTransform() {
        if (itemTransformer == null)
            return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / width;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private class CenteringLayoutManager extends LinearLayoutManager {

        CenteringLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }

                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // One item width takes the whole transition time.
                    LinearLayoutManager manager = CenteringLayoutManager.this;
                    View child = manager.getChildAt(0);
                    float itemWidth = Math.max(1, child != null ? child.getWidth() : manager.getWidth());
                    return Math.max(1, Math.round(itemTransitionTimeMillis * Math.min(1f, Math.abs(dx) / itemWidth)));
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
