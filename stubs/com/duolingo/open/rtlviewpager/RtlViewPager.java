/*
 * Stand-in for com.duolingo.open.rtlviewpager.RtlViewPager (a right-to-left ViewPager library,
 * not served here): a small working ViewPager written for this app whose pages run from right to
 * left. The adapter's page 0 is the rightmost; positions given to and reported by this pager
 * (current item, page-change listeners) are the adapter's own, and the order on screen is
 * reversed.
 */
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends ViewPager {

    private ReversingAdapter reversingAdapter;
    private final Map<OnPageChangeListener, ReversingListener> listeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (reversingAdapter != null)
            reversingAdapter.inner.unregisterDataSetObserver(reversingAdapter.observer);
        reversingAdapter = adapter == null ? null : new ReversingAdapter(adapter);
        super.setAdapter(reversingAdapter);
        if (reversingAdapter != null)
            super.setCurrentItem(reversingAdapter.reverse(0), false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return reversingAdapter == null ? null : reversingAdapter.inner;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reversingAdapter == null ? item : reversingAdapter.reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reversingAdapter == null ? item : reversingAdapter.reverse(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return reversingAdapter == null ? super.getCurrentItem() : reversingAdapter.reverse(super.getCurrentItem());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = new ReversingListener(listener);
        listeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = listeners.remove(listener);
        if (reversing != null)
            super.removeOnPageChangeListener(reversing);
    }

    /** Hands the adapter's pages to the pager in reverse order. */
    private class ReversingAdapter extends PagerAdapter {

        final PagerAdapter inner;
        private int lastCount;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Keep the same adapter page in view although all positions on screen move.
                int page = lastCount - 1 - RtlViewPager.super.getCurrentItem();
                notifyDataSetChanged();
                lastCount = inner.getCount();
                if (lastCount > 0)
                    RtlViewPager.super.setCurrentItem(reverse(Math.max(0, Math.min(page, lastCount - 1))), false);
            }
        };

        ReversingAdapter(PagerAdapter inner) {
            this.inner = inner;
            lastCount = inner.getCount();
            inner.registerDataSetObserver(observer);
        }

        int reverse(int position) {
            return inner.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            inner.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return inner.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            inner.restoreState(state, loader);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = inner.getItemPosition(object);
            if (position == POSITION_UNCHANGED)
                // A page that keeps its adapter position still moves on screen when the count changes.
                return inner.getCount() == lastCount ? POSITION_UNCHANGED : POSITION_NONE;
            return position >= 0 ? reverse(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return inner.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return inner.getPageWidth(reverse(position));
        }
    }

    /** Reports pages by the adapter's positions. */
    private class ReversingListener implements OnPageChangeListener {

        private final OnPageChangeListener inner;

        ReversingListener(OnPageChangeListener inner) {
            this.inner = inner;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (reversingAdapter == null || positionOffset == 0)
                inner.onPageScrolled(reversingAdapter == null ? position : reversingAdapter.reverse(position), 0, 0);
            else
                inner.onPageScrolled(reversingAdapter.reverse(position) - 1, 1 - positionOffset, getWidth() - positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            inner.onPageSelected(reversingAdapter == null ? position : reversingAdapter.reverse(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            inner.onPageScrollStateChanged(state);
        }
    }
}
