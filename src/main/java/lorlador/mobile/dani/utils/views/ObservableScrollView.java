package lorlador.mobile.dani.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when a scroll brings the bottom of its content within the
 * trigger distance (in pixels) of the bottom edge.
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;
    private int bottomDistanceForTrigger = 0;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setBottomDistanceForTrigger(int distance) {
        this.bottomDistanceForTrigger = distance;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener == null || getChildCount() == 0)
            return;
        View content = getChildAt(getChildCount() - 1);
        int distance = content.getBottom() + getPaddingBottom() - (getHeight() + y);
        if (distance <= bottomDistanceForTrigger)
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
    }
}
