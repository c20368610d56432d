/*
 * Binds the my-coins layout to an AppTheme so that one text view takes the theme's dark blue. The
 * constructor maps the tree into five slots, keeps the root ScrollView and that text view
 * privately, and hands the three row layouts to the base class. It then marks everything dirty.
 * setAppTheme sets a dirty bit, notifies observers and requests a rebind, and executeBindings
 * takes and clears the bits under the object lock.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class FragmentMyCoinsBindingImpl extends FragmentMyCoinsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // invite_friends and watch_clips are found by id and go to slots 3 and 4. Slots 0 to 2
        // hold the tagged views.
        sViewsWithIds.put(R.id.invite_friends, 3);
        sViewsWithIds.put(R.id.watch_clips, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;

    public FragmentMyCoinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots. sIncludes is null because no included layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyCoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // container is the tagged slot 1, so its mapping tag is cleared below. inviteFriends and
        // watchClips are the id-found slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, so the first pass colors the text even before a theme is set.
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
        // Only id 1, the theme, is accepted, and other ids return false. A non-AppTheme value
        // makes the cast throw.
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
        // Observers of property 1 are told first, and then a rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step, so a theme set during the pass leaves
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int appThemeColorDarkBlue = 0;

        // Mask 0x3 tests the theme bit and the invalidate-all bit. For example, 0x2 after
        // construction or 0x3 after setAppTheme both recolor the text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no theme the color stays 0, so the text becomes fully transparent.
                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    appThemeColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setTextColor(appThemeColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
