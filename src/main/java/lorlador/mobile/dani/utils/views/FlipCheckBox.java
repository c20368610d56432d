package lorlador.mobile.dani.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import lorlador.mobile.dani.R;

/**
 * A card with two faces that works as a check box. Its first child in the layout is the front
 * face and its second the back (checked) face; faces not given in the layout are inflated from
 * list_item_book_cehckable_front and simple_card_back. While flipping is enabled a tap turns the
 * card over and toggles the checked state; otherwise a tap goes to the flip click listener.
 */
public class FlipCheckBox extends FrameLayout {

    private View frontView;
    private View backView;
    private boolean checked;
    private boolean flipEnabled = true;
    private long flipAnimationDuration = 300;
    private OnFlipCheckedChangeListener checkedChangeListener;
    private View.OnClickListener flipClickListener;

    public FlipCheckBox(Context context) {
        this(context, null);
    }

    public FlipCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (flipEnabled) {
                checked = !checked;
                if (flipAnimationDuration > 0)
                    flipAnimated();
                else
                    showFaces();
                if (checkedChangeListener != null)
                    checkedChangeListener.onCheckedChanged(this, checked);
            } else if (flipClickListener != null) {
                flipClickListener.onClick(this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (getChildCount() == 0)
            addView(inflater.inflate(R.layout.list_item_book_cehckable_front, this, false));
        if (getChildCount() == 1)
            addView(inflater.inflate(R.layout.simple_card_back, this, false));
        frontView = getChildAt(0);
        backView = getChildAt(1);
        float distance = 8000 * getResources().getDisplayMetrics().density;
        frontView.setCameraDistance(distance);
        backView.setCameraDistance(distance);
        showFaces();
    }

    public View getFrontView() {
        return frontView;
    }

    /**
     * Shows the face of the new state at once; the listener hears of a change.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked)
            return;
        this.checked = checked;
        if (frontView != null) {
            frontView.animate().cancel();
            backView.animate().cancel();
            frontView.setRotationY(0);
            backView.setRotationY(0);
            showFaces();
        }
        if (checkedChangeListener != null)
            checkedChangeListener.onCheckedChanged(this, checked);
    }

    public void setFlipAnimationDuration(long duration) {
        this.flipAnimationDuration = duration;
    }

    public void setFlipEnabled(boolean enabled) {
        this.flipEnabled = enabled;
    }

    public void setOnFlipCheckedChangeListener(OnFlipCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnFlipClickListener(View.OnClickListener listener) {
        this.flipClickListener = listener;
    }

    private void showFaces() {
        if (frontView == null)
            return;
        frontView.setVisibility(checked ? GONE : VISIBLE);
        backView.setVisibility(checked ? VISIBLE : GONE);
    }

    /**
     * Turns the old face edge-on in the first half of the duration, then the new face back flat.
     */
    private void flipAnimated() {
        if (frontView == null)
            return;
        final View out = checked ? frontView : backView;
        out.animate().rotationY(90).setDuration(flipAnimationDuration / 2).withEndAction(() -> {
            out.setRotationY(0);
            showFaces();
            View in = checked ? backView : frontView;
            in.setRotationY(-90);
            in.animate().rotationY(0).setDuration(flipAnimationDuration / 2);
        });
    }
}
