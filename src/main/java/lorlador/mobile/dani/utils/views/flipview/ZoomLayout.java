package lorlador.mobile.dani.utils.views.flipview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that lets its content be zoomed: pinch to zoom between 1x and 3x, double tap to zoom
 * in to 2x at the tapped point or back out, and drag to move the zoomed content. While the content
 * is at 1x single-finger touches go on to it (so the pages inside can still be swiped); while it
 * is zoomed, or two fingers are down, this layout takes them.
 */
public class ZoomLayout extends FrameLayout {

    private static final float MAX_ZOOM = 3f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private float zoom = 1f;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean childCancelled;
    private ValueAnimator zoomAnimator;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                animateZoom(zoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN)
            childCancelled = false;
        if (zoom <= 1f && ev.getPointerCount() == 1 && !scaleDetector.isInProgress() && !childCancelled) {
            trackPointer(ev);
            super.dispatchTouchEvent(ev);
            return true;
        }
        if (!childCancelled) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            childCancelled = true;
        }
        if (action == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            int index = ev.findPointerIndex(activePointerId);
            if (index >= 0) {
                translateX += ev.getX(index) - lastX;
                translateY += ev.getY(index) - lastY;
                clampTranslation();
                applyTransform();
            }
        }
        trackPointer(ev);
        return true;
    }

    /**
     * Remembers where the pointer that drags the content is; when it goes up another one takes
     * over.
     */
    private void trackPointer(MotionEvent ev) {
        int index = ev.getActionIndex();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getPointerId(index) == activePointerId)
                    index = index == 0 ? 1 : 0;
                else
                    index = ev.findPointerIndex(activePointerId);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            default:
                index = ev.findPointerIndex(activePointerId);
        }
        if (index < 0 || index >= ev.getPointerCount())
            index = 0;
        activePointerId = ev.getPointerId(index);
        lastX = ev.getX(index);
        lastY = ev.getY(index);
    }

    /**
     * Zooms keeping the content point under the focus where it is.
     */
    private void zoomTo(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(1f, Math.min(MAX_ZOOM, newZoom));
        translateX = focusX - (focusX - translateX) * newZoom / zoom;
        translateY = focusY - (focusY - translateY) * newZoom / zoom;
        zoom = newZoom;
        clampTranslation();
        applyTransform();
    }

    private void animateZoom(float target, final float focusX, final float focusY) {
        if (zoomAnimator != null)
            zoomAnimator.cancel();
        zoomAnimator = ValueAnimator.ofFloat(zoom, target);
        zoomAnimator.setDuration(200);
        zoomAnimator.addUpdateListener(a -> zoomTo((float) a.getAnimatedValue(), focusX, focusY));
        zoomAnimator.start();
    }

    /**
     * The zoomed content always covers the layout: no edge comes inside it.
     */
    private void clampTranslation() {
        float minX = getWidth() - getWidth() * zoom;
        float minY = getHeight() - getHeight() * zoom;
        translateX = Math.max(minX, Math.min(0, translateX));
        translateY = Math.max(minY, Math.min(0, translateY));
    }

    private void applyTransform() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(-child.getLeft());
            child.setPivotY(-child.getTop());
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setTranslationX(translateX);
            child.setTranslationY(translateY);
        }
    }
}
