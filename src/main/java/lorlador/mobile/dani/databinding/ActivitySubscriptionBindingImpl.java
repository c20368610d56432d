/*
 * Applies an AppTheme's colors to the subscription screen. The constructor gathers the views into
 * one array, keeps them, clears their binding tags and marks everything dirty. Later theme changes
 * arrive through setAppTheme. Both paths set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then reads and clears those bits under the object's lock, paints the description
 * text with the theme's dark blue, and gives the view in slot 1 the theme's primary dark color as
 * its background.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import lorlador.mobile.dani.R;

public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each untagged view's id to its slot in the bindings array. The tagged views take
        // slots 0 to 2, so these ids fill slots 3 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.pattern, 4);
        sViewsWithIds.put(R.id.previous, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.next, 7);
        sViewsWithIds.put(R.id.close_btn, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivitySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 sizes the array for slots 0 through 8, which is the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // The tags are cleared once the views have been found, so the tags used for lookup do not
        // stay on the views.
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply colors even if setAppTheme is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 on its own still passes the 0x3 mask, so
                // every view is rebound.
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
        // Id 1 is appTheme, the same id sent to notifyPropertyChanged. Any other id returns false,
        // which tells the caller this layout has no such variable.
        if (1 == variableId) {
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme) {
        this.mAppTheme = AppTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int descriptionColorDarkBlue = 0;
        int mboundView1BackgroundColorPrimaryDark = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        // For example, after only setAppTheme the flags are 0x1, and 0x1 & 0x3 is 1, so the colors
        // are read. A null theme leaves both colors at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    descriptionColorDarkBlue = appTheme.colorDarkBlue;
                    // read appTheme.colorPrimaryDark
                    mboundView1BackgroundColorPrimaryDark = appTheme.colorPrimaryDark;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.description.setTextColor(descriptionColorDarkBlue);
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView1BackgroundColorPrimaryDark));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
