/*
 * Applies an AppTheme's colors to the forgot-password screen: the mobile-number field gets text
 * and hint colors, one label gets a text color, and two views get a primary background. The
 * constructor gathers views into an 8-slot array, hands the named ones to the parent, clears
 * binding tags and calls invalidateAll. setAppTheme and invalidateAll mark mDirtyFlags under the
 * object lock and request a rebind. executeBindings clears the flags and writes the colors, which
 * are 0 when no theme is set.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slots 5–7, after the tagged slots 0–4.
        sViewsWithIds.put(R.id.app_background, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;
    @NonNull
    private final android.view.View mboundView4;

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the highest slot index 7 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The etMobile field is slot 3, which gets both a text and a hint color in
        // executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[3]
            );
        // Only tag-mapped views have their tags cleared; app_background, container and btn_submit
        // are found by id.
        this.etMobile.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which exists only to force a complete pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value and any set bit both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 1 are rejected with false and leave the binding unchanged.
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
        // The field is written outside the lock; only the flag update is synchronized.
        this.mAppTheme = AppTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Rebinding is deferred, so several theme changes before the next frame collapse into one
        // executeBindings pass.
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
            // Snapshot and reset happen atomically, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appThemeColorPrimaryTextGrayLight = mAppTheme;
        int colorTextGrayDark = 0;
        int colorTextGrayLight = 0;
        int colorPrimary = 0;

        // Any of the two low bits triggers the read; with a null theme the colors remain 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appThemeColorPrimaryTextGrayLight != null) {
                    // read appTheme.colorPrimary
                    colorPrimary = appThemeColorPrimaryTextGrayLight.colorPrimary;
                    // read appTheme.colorText.gray.dark
                    colorTextGrayDark = appThemeColorPrimaryTextGrayLight.colorTextGrayDark;
                    // read appTheme.colorText.gray.light
                    colorTextGrayLight = appThemeColorPrimaryTextGrayLight.colorTextGrayLight;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.etMobile.setTextColor(colorTextGrayDark);
            this.etMobile.setHintTextColor(colorTextGrayLight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            // mboundView2 gets a text color only, no hint color, unlike etMobile.
            this.mboundView2.setTextColor(colorTextGrayDark);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
