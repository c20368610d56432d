/*
 * Binds the vertical book-list item to an AppTheme, giving its four text views (age range, an
 * unnamed view in slot 2, subtitle and title) the theme's colorTextGrayDark; bookmark and image
 * are not bound. The root layout and the slot-2 text view have no field in the base class, so they
 * are held privately here. setAppTheme and invalidateAll set bits in mDirtyFlags and request a
 * rebind; executeBindings clears the bits under the lock and recolours when bit 0 or 1 was set.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ListItemVerticalBookListBindingImpl extends ListItemVerticalBookListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Bookmark and image carry only ids, so mapBindings places them in slots 5 and 6 after the
        // tagged views in slots 0 to 4 of the seven-slot array.
        sViewsWithIds.put(R.id.bookmark, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;

    public ListItemVerticalBookListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor reads the array by fixed slots: ageRange 1, title 3, subTitle 4,
        // bookmark 5, image 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemVerticalBookListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            );
        this.ageRange.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last, after every view is assigned, so the rebind it requests never meets an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setAppTheme until the next pass.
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
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id but 1, so the caller knows the variable was not taken.
            return variableSet;
    }

    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme appTheme) {
        this.mAppTheme = appTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear the change before the rebind is scheduled; both happen even when the same
        // theme is set twice.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Later calls that set bits during this pass leave them for the next pass instead of
            // losing them.
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int textColorTextGrayDark = 0;
        int appThemeColorTextGrayDark = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Both locals get the same colorTextGrayDark; the title reads the second copy, the
                // others the first, so they always match, and a null theme leaves both at 0,
                // painting the text transparent.
                if (appTheme != null) {
                    // read appTheme.colorTextGrayDark
                    textColorTextGrayDark = appTheme.colorTextGrayDark;
                    appThemeColorTextGrayDark = appTheme.colorTextGrayDark;
                }
        }
        // Same mask as above: colour reads and view writes run under one condition, split into two
        // blocks.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ageRange.setTextColor(textColorTextGrayDark);
            this.mboundView2.setTextColor(textColorTextGrayDark);
            this.subTitle.setTextColor(textColorTextGrayDark);
            this.title.setTextColor(appThemeColorTextGrayDark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
