/*
 * Drives a custom horizontal scroll indicator for a RecyclerView. The given container gets a
 * dashed background tinted with barColor and a full-size child filled with bgColor. As the list
 * scrolls, the container's left and right padding are set in proportion to the scroll position, so
 * the child shrinks to a thumb of the computed width sliding along the track. Metrics are measured
 * on the first scroll and again whenever the container width or scrollable distance is zero. After
 * that the offset is tracked by adding each dx.
 */
package lorlador.mobile.dani.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;

public class CustomScrollHandler extends RecyclerView.OnScrollListener {
    private ViewGroup scrollBack;
    private int scrollBackWidth = 0;
    private int scrollBarWidth;
    private int totalScroll = 0;
    private int left;
    private int right;

    public CustomScrollHandler(Context context, ViewGroup scrollBar) {
        // Defaults to the theme's dark blue for the bar and a version passed through
        // Tools.changeColorOpacity with 50 for the background.
        this(context, scrollBar, Tools.changeColorOpacity(Global.getAppTheme().colorDarkBlue, 50), Global.getAppTheme().colorDarkBlue);
    }

    public CustomScrollHandler(Context context, ViewGroup scrollBar, int bgColor, int barColor) {
        scrollBack = scrollBar;
        // Styling is deferred with post rather than done in the constructor. Any exception is
        // printed and leaves the container unstyled.
        scrollBack.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.dashed_line);
                    drawable.setColorFilter(barColor, PorterDuff.Mode.SRC_ATOP);
                    scrollBack.setBackgroundDrawable(drawable);

                    View v = new View(context);
                    // MATCH_PARENT makes the child's width follow the container's padding, which
                    // is what turns it into the moving thumb.
                    v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    v.setBackgroundColor(bgColor);
                    scrollBack.addView(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            // A zero width before layout triggers a re-measure. If the list cannot scroll,
            // totalScroll stays 0, the divisions below throw ArithmeticException, the catch prints
            // it, and the padding is left unchanged.
            if (scrollBackWidth == 0 || totalScroll == 0) {
                calculateMetrics(recyclerView);
                // The measured offset already includes this dx, which is added again below.
                left -= dx;
            }

            left += dx;
            right = totalScroll - left;
            // Example: width 300, bar 150, scrollable distance 300 and left 100 give paddingLeft
            // 100*150/300 = 50 and paddingRight 200*150/300 = 100. That leaves a 150-wide thumb.
            int paddingLeft = (left * (scrollBackWidth - scrollBarWidth)) / totalScroll;
            int paddingRight = (right * (scrollBackWidth - scrollBarWidth)) / totalScroll;
            scrollBack.setPadding(paddingLeft, 0, paddingRight, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from onScrolled, when a cached metric is zero; it resets all tracking state from
     * the RecyclerView's current scroll computations.
     */
    private void calculateMetrics(RecyclerView recyclerView) {
        scrollBackWidth = scrollBack.getWidth();
        totalScroll = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        // The full range is the scrollable distance; left starts at the current offset.
        left = recyclerView.computeHorizontalScrollOffset();
        right = 0;
        // Example: range 600 and extent 300 give coefficient 2, so a width of 300 gives a bar width of 150.
        float viewportCoefficient = ((float) recyclerView.computeHorizontalScrollRange()) / recyclerView.computeHorizontalScrollExtent();
        scrollBarWidth = (int) (scrollBackWidth / viewportCoefficient);
    }
}
