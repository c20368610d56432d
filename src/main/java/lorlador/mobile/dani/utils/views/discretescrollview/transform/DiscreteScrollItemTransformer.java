package lorlador.mobile.dani.utils.views.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item of a DiscreteScrollView by its place: position 0 is the centred item, -1 and 1
 * are one item width to either side (values are clamped to that range).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
