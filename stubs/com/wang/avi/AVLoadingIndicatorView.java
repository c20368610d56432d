/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (a loading-indicator library, which no
 * registry here serves): a small working view written for this app that draws three dots
 * pulsing in turn while it is shown.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 3f);
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF9C27B0);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void show() {
        setVisibility(VISIBLE);
        if (isAttachedToWindow())
            animator.start();
    }

    public void hide() {
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE)
            animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size / 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            // Each dot swells and shrinks during its third of the cycle.
            float local = phase - i;
            float grow = local >= 0 && local < 1 ? 1 - Math.abs(local * 2 - 1) : 0;
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, maxRadius * (0.5f + 0.5f * grow), paint);
        }
    }
}
