/*
 * Binds list_item_age, a root layout with one text, and on each rebind paints both from the
 * AppTheme's primary color. setAppTheme and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under a lock, then sets the root background
 * and the text color together. No observable fields are tracked.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public class ListItemAgeBindingImpl extends ListItemAgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Stays null because neither view needs an id-to-slot entry; both are found through their
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * 0x1 marks a theme change and 0x2 a full rebind; the value begins with all bits set until
     * invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewCustom) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, which 0x2 already covers in
                // executeBindings.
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
        // Only id 1 is handled, by setAppTheme; other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (1 == variableId) {
            setAppTheme((AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppTheme(@Nullable AppTheme appTheme) {
        this.mAppTheme = appTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the lock, so a theme set while binding is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable appThemeColorPrimaryDrawable = null;
        int appThemeColorPrimary = 0;
        AppTheme appTheme = mAppTheme;

        // Mask 0x3 passes on either bit. With a theme, colorPrimary is read; with a null theme the
        // color stays 0, and convertColorToDrawable(0) yields a transparent ColorDrawable, so both
        // the background and the text become transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                }


                // read Converters.convertColorToDrawable(appTheme.colorPrimary)
                appThemeColorPrimaryDrawable = Converters.convertColorToDrawable(appThemeColorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background and the text color come from the same colorPrimary value in one pass.
            ViewBindingAdapter.setBackground(this.mboundView0, appThemeColorPrimaryDrawable);
            this.text.setTextColor(appThemeColorPrimary);
        }
    }
}
