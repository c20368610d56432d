/*
 * Applies an AppTheme's colors to the change-password screen: three password fields get text and
 * hint colors, and four layout views get a solid primary-color background. The constructor uses
 * mapBindings to gather the inflated views into an 11-slot array, hands the named ones to the
 * parent binding, and ends with invalidateAll. Both setAppTheme and invalidateAll set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits, and if either low bit is set it copies the theme's colors into the views. A
 * null theme leaves every color at 0.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression take the slots after the tagged ones, here
        // 8–10, so the array spans indices 0–10.
        sViewsWithIds.put(R.id.app_background, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the highest slot index (10) plus one; mapBindings walks root once and
        // fills each slot from a binding tag or from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, which is why onFieldChange can return false.
        // The casts must follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[10]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[2]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[4]
            );
        // Only views found through binding tags (slots 0–7) have their tags cleared; the id-only
        // slots are left as they are.
        this.confirmNewPassword.setTag(null);
        this.currentPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.newPassword.setTag(null);
        // Associates this binding with root so a later lookup or bind on the same view finds this
        // instance.
        setRootTag(root);
        // Marks flag 1 so the first executeBindings pass runs even if no theme was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits; 0x2 alone is enough because
                // executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value before
            // invalidateAll overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is handled. Any other id returns false, and a non-AppTheme value
        // under id 1 fails the cast with ClassCastException.
        boolean variableSet = true;
            // 1 is the id of the appTheme variable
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
        // Notifies listeners on property id 1. requestRebind then schedules executeBindings
        // instead of running it right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setAppTheme arriving during this pass
        // sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appThemeColorPrimaryDarkTextGrayLight = mAppTheme;
        // These defaults of 0, a fully transparent color int, are what get applied when mAppTheme
        // is null.
        int colorTextGrayDark = 0;
        int colorTextGrayLight = 0;
        int colorPrimary = 0;

        // The 0x3 mask covers flag 0 (theme set) and flag 1 (invalidateAll). For example, 0x2
        // after construction passes, while 0 skips every view update below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appThemeColorPrimaryDarkTextGrayLight != null) {
                    // read appTheme.colorPrimary
                    colorPrimary = appThemeColorPrimaryDarkTextGrayLight.colorPrimary;
                    // read appTheme.colorText.gray.dark
                    colorTextGrayDark = appThemeColorPrimaryDarkTextGrayLight.colorTextGrayDark;
                    // read appTheme.colorText.gray.light
                    colorTextGrayLight = appThemeColorPrimaryDarkTextGrayLight.colorTextGrayLight;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmNewPassword.setTextColor(colorTextGrayDark);
            this.confirmNewPassword.setHintTextColor(colorTextGrayLight);
            this.currentPassword.setTextColor(colorTextGrayDark);
            this.currentPassword.setHintTextColor(colorTextGrayLight);
            // convertColorToDrawable wraps the color int in a ColorDrawable; the same primary
            // color fills mboundView1, 3, 5 and 7.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            this.newPassword.setTextColor(colorTextGrayDark);
            this.newPassword.setHintTextColor(colorTextGrayLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
