package lorlador.mobile.dani.utils.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one for each page of a ViewPager; the dot of the current page is filled darker.
 * Tapping a dot reports its page to the click listener.
 */
public class CircleIndicator extends LinearLayout {

    public interface OnIndicatorClickListener {
        void onIndicatorClick(View v, int position);
    }

    private static final int COLOR_SELECTED = 0xFF555555;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private ViewPager viewPager;
    private OnIndicatorClickListener indicatorClickListener;
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.indicatorClickListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            final int position = i;
            dot.setOnClickListener(v -> {
                if (indicatorClickListener != null)
                    indicatorClickListener.onIndicatorClick(v, position);
            });
            addView(dot, params);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            ((GradientDrawable) dot.getBackground()).setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            dot.setSelected(i == position);
        }
    }
}
