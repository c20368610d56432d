/*
 * Stand-in for com.wooplr.spotlight.SpotlightView (the Spotlight help-overlay library, which no
 * registry here serves): a small working overlay written for this app. It darkens the screen,
 * leaves a circle of light on the target view with a ring and a line to a heading and a
 * sub-heading, and closes on a tap (passing the tap on to the target when it lands there) or on
 * back. Each usage id is shown only once; that it was shown is kept in SharedPreferences.
 */
package com.wooplr.spotlight;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.utils.SpotlightListener;

public class SpotlightView extends FrameLayout {

    private static final String PREFERENCES = "spotlight_usage";

    private final Builder options;
    private final LinearLayout texts;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] targetLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private float progress;
    private boolean shown;

    private SpotlightView(Builder options) {
        super(options.activity);
        this.options = options;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setFocusableInTouchMode(true);
        maskPaint.setColor(options.maskColor);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setColor(options.lineAndArcColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);

        texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setAlpha(0f);
        texts.addView(text(options.headingText, options.headingColor, options.headingSize));
        texts.addView(text(options.subHeadingText, options.subHeadingColor, options.subHeadingSize));
        int margin = Math.round(24 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        addView(texts, params);
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        if (options.typeface != null)
            view.setTypeface(options.typeface);
        return view;
    }

    /** Centre x, centre y and radius of the light circle, in this view's coordinates. */
    private float[] circle() {
        View target = options.target;
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float cx = targetLocation[0] - ownLocation[0] + target.getWidth() / 2f;
        float cy = targetLocation[1] - ownLocation[1] + target.getHeight() / 2f;
        float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + 8 * getResources().getDisplayMetrics().density;
        return new float[]{cx, cy, radius};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The texts go below the circle when the target is in the upper half, else above it.
        float[] c = circle();
        float gap = c[2] + getHeight() / 8f;
        texts.setY(c[1] < getHeight() / 2f ? c[1] + gap : c[1] - gap - texts.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] c = circle();
        float intro = phase(0, options.introAnimationDuration);
        float line = phase(options.introAnimationDuration, options.lineAnimDuration);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        float radius = options.revealAnimation ? c[2] * intro : c[2];
        canvas.drawCircle(c[0], c[1], radius, clearPaint);
        if (line > 0) {
            canvas.drawCircle(c[0], c[1], c[2], linePaint);
            boolean below = texts.getY() > c[1];
            float startY = below ? c[1] + c[2] : c[1] - c[2];
            float endY = below ? texts.getY() : texts.getY() + texts.getHeight();
            canvas.drawLine(c[0], startY, c[0], startY + (endY - startY) * line, linePaint);
        }
    }

    /** How far (0..1) the animation step that starts at start and lasts duration ms has got. */
    private float phase(long start, long duration) {
        float total = options.introAnimationDuration + options.lineAnimDuration + options.fadeinTextDuration;
        float elapsed = progress * total - start;
        return duration <= 0 ? (elapsed >= 0 ? 1 : 0) : Math.max(0, Math.min(1, elapsed / duration));
    }

    private void start() {
        long total = options.introAnimationDuration + options.lineAnimDuration + options.fadeinTextDuration;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(1, total));
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            texts.setAlpha(phase(options.introAnimationDuration + options.lineAnimDuration, options.fadeinTextDuration));
            invalidate();
            if (progress >= 1f)
                shown = true;
        });
        animator.start();
        requestFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP)
            return true;
        if (!options.dismissOnTouch || (options.dismissAfterShown && !shown))
            return true;
        float[] c = circle();
        boolean onTarget = Math.hypot(event.getX() - c[0], event.getY() - c[1]) <= c[2];
        dismiss();
        if (onTarget && options.performClick)
            options.target.performClick();
        if (options.listener != null)
            options.listener.onUserClicked(options.usageId);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && options.dismissOnBackPress) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private String usageId;
        private SpotlightListener listener;
        private Typeface typeface;
        private String headingText = "";
        private String subHeadingText = "";
        private int headingColor = 0xFFFFFFFF;
        private int subHeadingColor = 0xFFFFFFFF;
        private int headingSize = 24;
        private int subHeadingSize = 16;
        private int maskColor = 0xCC000000;
        private int lineAndArcColor = 0xFFFFFFFF;
        private long introAnimationDuration = 400;
        private long lineAnimDuration = 300;
        private long fadeinTextDuration = 400;
        private boolean revealAnimation = true;
        private boolean performClick;
        private boolean dismissOnTouch = true;
        private boolean dismissOnBackPress = true;
        private boolean dismissAfterShown;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder introAnimationDuration(long millis) {
            introAnimationDuration = millis;
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            revealAnimation = enable;
            return this;
        }

        /** A tap on the target passes the click on to it. */
        public Builder performClick(boolean perform) {
            performClick = perform;
            return this;
        }

        public Builder fadeinTextDuration(long millis) {
            fadeinTextDuration = millis;
            return this;
        }

        public Builder headingTvColor(int color) {
            headingColor = color;
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            headingSize = sizeSp;
            return this;
        }

        public Builder headingTvText(String text) {
            headingText = text;
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            subHeadingColor = color;
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            subHeadingSize = sizeSp;
            return this;
        }

        public Builder subHeadingTvText(String text) {
            subHeadingText = text;
            return this;
        }

        public Builder maskColor(int color) {
            maskColor = color;
            return this;
        }

        public Builder target(View view) {
            target = view;
            return this;
        }

        public Builder lineAnimDuration(long millis) {
            lineAnimDuration = millis;
            return this;
        }

        public Builder lineAndArcColor(int color) {
            lineAndArcColor = color;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            dismissOnBackPress = dismiss;
            return this;
        }

        /** Taps close the overlay only once its animations have finished. */
        public Builder enableDismissAfterShown(boolean enable) {
            dismissAfterShown = enable;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder usageId(String id) {
            usageId = id;
            return this;
        }

        /**
         * Puts the overlay over the activity, unless this usage id was shown before; then it
         * returns null.
         */
        public SpotlightView show() {
            SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (usageId != null) {
                if (preferences.getBoolean(usageId, false))
                    return null;
                preferences.edit().putBoolean(usageId, true).apply();
            }
            SpotlightView view = new SpotlightView(this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.start();
            return view;
        }
    }
}
