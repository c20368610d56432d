/*
 * Implements the simple dialog binding. It colors the cancel and confirm labels with the theme's
 * primary-dark color and the title background with its primary color. The public constructor
 * collects six views, two by id and four by layout tag. The private constructor passes them to the
 * parent and requests an initial full rebind. executeBindings applies the colors after taking and
 * clearing the dirty bits under lock, while setAppTheme and invalidateAll only mark bits and
 * schedule that rebind.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class DialogSimpleBindingImpl extends DialogSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Only text and divider are located by id, in slots 4 and 5; executeBindings never touches
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 flags a new appTheme and 0x2 a full rebind; -1 makes hasPendingBindings report true
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: cancel is slot 3, confirm 2, divider 5,
        // text 4 and title 1.
        super(bindingComponent, root, 0
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
                , (android.view.View) bindings[5]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
        );
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because 0x2 alone already passes the 0x3 mask used in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 1 returns false; a value for id 1 that is not an AppTheme fails the
        // cast.
        boolean variableSet = true;
        // variable id 1 is appTheme
        if (1 == variableId) {
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme) {
        this.mAppTheme = AppTheme;
        synchronized (this) {
            // The views change only when executeBindings runs, which requestRebind schedules
            // rather than running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int appThemePrimaryColor = 0;
        // Both colors fall back to 0 when appTheme is null, so clearing the theme paints the
        // button text and the title background in color 0.
        int appThemePrimaryDarkColor = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        if (((dirtyFlags & 0x3L) != 0)) {
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemePrimaryColor = appTheme.colorPrimary;
                    // read appTheme.colorPrimaryDark
                    appThemePrimaryDarkColor = appTheme.colorPrimaryDark;
                }
        }
        // Example: invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 = 0x2, so all three views
        // are updated even though appTheme did not change.
        if ((dirtyFlags & 0x3L) != 0) {

                this.cancel.setTextColor(appThemePrimaryDarkColor);
                this.confirm.setTextColor(appThemePrimaryDarkColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.title, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemePrimaryColor));
        }
    }
}
