/*
 * Concrete binding for fragment_profile_details that colours nine text views with the AppTheme's
 * colorDarkBlue. The public constructor walks the root once with mapBindings into a 21-slot array;
 * slots 10 to 20 are found by view id through sViewsWithIds and the rest are the bound views the
 * layout marks by tag. A 64-bit mDirtyFlags word, guarded by synchronizing on the instance,
 * records what changed: setAppTheme sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * takes and clears both, then rewrites all nine text colours when either bit was set.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class FragmentProfileDetailsBindingImpl extends FragmentProfileDetailsBinding {

    /**
     * The layout includes no other layouts, so there is nothing to map here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; for example R.id.container goes to
        // slot 10, which the constructor casts to LinearLayout and passes as container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.sign_out, 11);
        sViewsWithIds.put(R.id.switch_user, 12);
        sViewsWithIds.put(R.id.change_password, 13);
        sViewsWithIds.put(R.id.profile_detail_container, 14);
        sViewsWithIds.put(R.id.edit, 15);
        sViewsWithIds.put(R.id.edit_icon, 16);
        sViewsWithIds.put(R.id.avatar_circle_stroke, 17);
        sViewsWithIds.put(R.id.user_avatar, 18);
        sViewsWithIds.put(R.id.divider_1, 19);
        sViewsWithIds.put(R.id.divider_2, 20);
    }
    /**
     * Bound views that have no id, kept private because only executeBindings touches them; they
     * sit in slots 0, 1, 5, 7 and 9.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView1;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView5;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView7;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView9;

    public FragmentProfileDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, indices 0 through 20, one past the highest index used in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentProfileDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which matches onFieldChange returning false.
        // Argument order must match the superclass constructor: bindings[2] becomes fullName and
        // bindings[3] becomes userName.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[8]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[6]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[11]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[12]
            , (lorlador.mobile.dani.utils.views.RoundedImageView) bindings[18]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            );
        // Tags are reset to null once mapBindings has used them to find these views.
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[9];
        this.mboundView9.setTag(null);
        this.readBooks.setTag(null);
        this.readPages.setTag(null);
        this.score.setTag(null);
        this.userName.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies colours even before any
        // theme is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone suffices because executeBindings tests the
                // mask 0x3, so a pending 0x1 is covered anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind was requested but executeBindings has not yet cleared
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id used for appTheme, the same id passed to notifyPropertyChanged; any other id
        // returns false and changes nothing, and a non-AppTheme object for id 1 throws
        // ClassCastException.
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
        // Stored before the flag is set, so executeBindings, which reads mAppTheme after taking
        // the flags, sees the new value.
        this.mAppTheme = AppTheme;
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
            // Snapshot and clear under the lock, so a setAppTheme arriving during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int appThemeColorDarkBlue = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null theme the colour stays 0, so the text views get ARGB 0, which is fully
            // transparent.
            if (appTheme != null) {
                // read appTheme.colorDarkBlue
                appThemeColorDarkBlue = appTheme.colorDarkBlue;
            }
        }
        // Mask 0x3 covers theme changes and invalidateAll: flags 0x1 after setAppTheme enter this
        // branch, while flags 0 skip it and leave the colours unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fullName.setTextColor(appThemeColorDarkBlue);
            this.mboundView1.setTextColor(appThemeColorDarkBlue);
            this.mboundView5.setTextColor(appThemeColorDarkBlue);
            this.mboundView7.setTextColor(appThemeColorDarkBlue);
            this.mboundView9.setTextColor(appThemeColorDarkBlue);
            this.readBooks.setTextColor(appThemeColorDarkBlue);
            this.readPages.setTextColor(appThemeColorDarkBlue);
            this.score.setTextColor(appThemeColorDarkBlue);
            this.userName.setTextColor(appThemeColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
        flag mapping end*/
}
