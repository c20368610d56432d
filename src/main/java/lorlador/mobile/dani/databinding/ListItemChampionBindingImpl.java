/*
 * Binds the champion list item to an AppTheme: full name and score take colorDarkBlue, rank takes
 * colorPrimary, and the avatar is left alone. setAppTheme or invalidateAll set bits in mDirtyFlags
 * and ask for a rebind. executeBindings snapshots and clears those bits under the lock, reads both
 * colours from the theme and applies them when bit 0 or 1 was set.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ListItemChampionBindingImpl extends ListItemChampionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar has an id but no bound expression, so mapBindings finds it by id and stores
        // it in slot 4 of the five-slot array, after the tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.user_avatar, 4);
    }

    public ListItemChampionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemChampionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
            , (lorlador.mobile.dani.utils.views.RoundedImageView) bindings[4]
            );
        // Clears the tags mapBindings used to locate the tagged views; userAvatar is not touched
        // because it was located by id.
        this.container.setTag(null);
        this.fullName.setTag(null);
        this.rank.setTag(null);
        this.score.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 alone passes the 0x3 test and recomputes
                // everything, so any pending bit 0 is simply absorbed.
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
        // Other ids return false, telling the caller the variable is not part of this layout.
        if (1 == variableId) {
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
            // Copying and zeroing under the lock means a setAppTheme that lands during this pass
            // sets bit 0 again and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int textColorDarkBlue = 0;
        int appThemeColorPrimary = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null theme leaves both colours at 0, so all three text views are painted fully
                // transparent.
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                }
                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    textColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.fullName.setTextColor(textColorDarkBlue);
            this.rank.setTextColor(appThemeColorPrimary);
            this.score.setTextColor(textColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
