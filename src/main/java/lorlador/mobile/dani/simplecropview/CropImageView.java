package lorlador.mobile.dani.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its bitmap whole and a crop frame over it. The frame is dragged to
 * move it and by a corner to resize it; in a fixed-ratio mode it keeps its ratio, in CIRCLE mode
 * it is a square whose circle is cut out. getCroppedBitmap returns the framed part of the bitmap
 * at the bitmap's own resolution; rotateImage turns the bitmap by a multiple of 90 degrees.
 */
public class CropImageView extends AppCompatImageView {

    public enum CropMode {FIT_IMAGE, RATIO_1_1, RATIO_4_3, RATIO_16_9, FREE, CIRCLE}

    private static final int MASK_COLOR = 0xAA000000;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final float handleSize;
    private final float minFrameSize;
    private int dragCorner = -1;
    private boolean dragMove;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        maskPaint.setColor(MASK_COLOR);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /**
     * Turns the bitmap by the given degrees (a multiple of 90; negative is anticlockwise) and
     * puts the frame back in the middle.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null)
            return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * The part of the bitmap inside the frame, with the corners outside the circle transparent in
     * CIRCLE mode; null without a bitmap.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.width() <= 0)
            return null;
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropMode != CropMode.CIRCLE)
            return cropped;
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return round;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::resetFrame);
    }

    /**
     * Where the bitmap lies in the view, and the largest frame of the mode's ratio centred on it
     * (80% of it in FREE mode).
     */
    private void resetFrame() {
        if (bitmap == null || getDrawable() == null)
            return;
        imageRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        float ratio = ratio();
        float width = imageRect.width();
        float height = imageRect.height();
        if (ratio <= 0) {
            width *= 0.8f;
            height *= 0.8f;
        } else if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        invalidate();
    }

    /** Width over height of the frame, 0 when free. */
    private float ratio() {
        switch (cropMode) {
            case FIT_IMAGE:
                return imageRect.width() / Math.max(1, imageRect.height());
            case RATIO_1_1:
            case CIRCLE:
                return 1f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_16_9:
                return 16f / 9f;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty())
            return;
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE)
            maskPath.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
        else
            maskPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(frame, framePaint);
        float h = handleSize / 3;
        for (int corner = 0; corner < 4; corner++) {
            float x = corner % 2 == 0 ? frame.left : frame.right;
            float y = corner < 2 ? frame.top : frame.bottom;
            canvas.drawRect(x - h / 2, y - h / 2, x + h / 2, y + h / 2, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty())
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                dragMove = dragCorner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                return dragCorner >= 0 || dragMove;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0)
                    resizeFrame(x, y);
                else if (dragMove)
                    moveFrame(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                dragMove = false;
                return true;
        }
        return false;
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none. */
    private int cornerAt(float x, float y) {
        for (int corner = 0; corner < 4; corner++) {
            float cx = corner % 2 == 0 ? frame.left : frame.right;
            float cy = corner < 2 ? frame.top : frame.bottom;
            if (Math.abs(x - cx) <= handleSize && Math.abs(y - cy) <= handleSize)
                return corner;
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to the finger, inside the image; the opposite corner stays. With a
     * fixed ratio the height follows the width.
     */
    private void resizeFrame(float x, float y) {
        boolean left = dragCorner % 2 == 0;
        boolean top = dragCorner < 2;
        float fixedX = left ? frame.right : frame.left;
        float fixedY = top ? frame.bottom : frame.top;
        float width = Math.max(minFrameSize, Math.abs(x - fixedX));
        float height = Math.max(minFrameSize, Math.abs(y - fixedY));
        float maxWidth = left ? fixedX - imageRect.left : imageRect.right - fixedX;
        float maxHeight = top ? fixedY - imageRect.top : imageRect.bottom - fixedY;
        width = Math.min(width, maxWidth);
        height = Math.min(height, maxHeight);
        float ratio = ratio();
        if (ratio > 0) {
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        frame.set(left ? fixedX - width : fixedX, top ? fixedY - height : fixedY,
                left ? fixedX : fixedX + width, top ? fixedY : fixedY + height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
