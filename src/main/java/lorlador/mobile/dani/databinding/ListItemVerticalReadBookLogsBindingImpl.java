/*
 * Binds the read-book-log list item to an AppTheme, giving all six text views, including two
 * unnamed ones held privately, the theme's colorDarkBlue; the container and book image receive no
 * value. setAppTheme and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings clears the bits under the lock and recolours when bit 0 or 1 was set. The
 * constructor ends with invalidateAll so the first pass always runs.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ListItemVerticalReadBookLogsBindingImpl extends ListItemVerticalReadBookLogsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The book image has only an id, so it lands in slot 7 of the eight-slot array, after the
        // seven tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.ivBook, 7);
    }
    // views
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView4;

    public ListItemVerticalReadBookLogsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor reads fixed slots: container 0, tvPage 1, tvTime 3, tvTitle 5,
        // tvPercent 6, ivBook 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemVerticalReadBookLogsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[6]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[5]
            );
        // Clears the tags on every tagged view; ivBook is skipped because it was found by id, not
        // by tag.
        this.container.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4];
        this.mboundView4.setTag(null);
        this.tvPage.setTag(null);
        this.tvPercent.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 1 alone is enough, since any bit in 0x3 makes executeBindings
                // recompute every colour.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 is the only one handled; a value that is not an AppTheme throws
            // ClassCastException, while null is accepted.
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme appTheme) {
        this.mAppTheme = appTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear the change before the rebind is scheduled; both happen even if the theme
        // object is unchanged.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports that nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setAppTheme arriving during this pass sets bit 0
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int textColorDarkBlue = 0;
        int appThemeColorDarkBlue = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Both locals hold the same colorDarkBlue; with a null theme both stay 0 and every
                // text view is painted fully transparent.
                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    textColorDarkBlue = appTheme.colorDarkBlue;
                    appThemeColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Four views use the first copy, tvPercent and tvTitle the second; the colour is
            // identical either way.
            this.mboundView2.setTextColor(textColorDarkBlue);
            this.mboundView4.setTextColor(textColorDarkBlue);
            this.tvPage.setTextColor(textColorDarkBlue);
            this.tvPercent.setTextColor(appThemeColorDarkBlue);
            this.tvTime.setTextColor(textColorDarkBlue);
            this.tvTitle.setTextColor(appThemeColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
