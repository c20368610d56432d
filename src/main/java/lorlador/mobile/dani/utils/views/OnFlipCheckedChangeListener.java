package lorlador.mobile.dani.utils.views;

/**
 * Told when a FlipCheckBox turns to its checked (back) face or back to its front face.
 */
public interface OnFlipCheckedChangeListener {
    void onCheckedChanged(FlipCheckBox flipCheckBox, boolean checked);
}
