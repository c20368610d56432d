/*
 * Colors the switch-user title with an AppTheme. The constructor takes four views from
 * mapBindings, passes them to the base class, clears the tags on the root and the title, and marks
 * every binding dirty. setAppTheme stores the theme and sets bit 0x1. executeBindings takes the
 * flags under the lock and, when any bit in the 0x3 mask is set, applies the theme's dark blue to
 * the title.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ActivitySwitchUserBindingImpl extends ActivitySwitchUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views lack binding tags. Slot 0 (root) and slot 1 (title) are found by
        // tag, which gives 4 slots in total.
        sViewsWithIds.put(R.id.app_background, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ActivitySwitchUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            );
        // Clears the lookup tags on the two tagged views once they are stored.
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. It still falls inside the 0x3 mask, so the title is
                // recolored.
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
        // Id 1 is the appTheme variable. Any other id makes this return false.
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
        // The local field count is 0, so no observed field can change.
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
        int titleColorDarkBlue = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        if ((dirtyFlags & 0x3L) != 0) {

                // For example, if setAppTheme(null) sets bit 0x1, the title still gets
                // setTextColor(0), because the default stays 0.
                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    titleColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setTextColor(titleColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
