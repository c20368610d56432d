package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

/**
 * Applies the theme to the password dialog: the title in colorPrimary, the password text and hint
 * in the gray text colours, the underline and the submit button on colorPrimary, and the
 * forgotten-password link in colorPrimaryDark.
 */
public class DialogGetPasswordBindingImpl extends DialogGetPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, after the tagged slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView1;
    @NonNull
    private final android.view.View mboundView3;

    public DialogGetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 the root, 1 the title, 2 password, 3 its underline, 4 btnSubmit,
        // 5 forgetPassword, 6 closeBtn, 7 container.
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[5]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[2]
            );
        this.btnSubmit.setTag(null);
        this.forgetPassword.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int appThemeColorPrimary = 0;
        int appThemeColorPrimaryDark = 0;
        int appThemeColorTextGrayDark = 0;
        int appThemeColorTextGrayLight = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorPrimaryDark
                    appThemeColorPrimaryDark = appTheme.colorPrimaryDark;
                    // read appTheme.colorTextGrayDark
                    appThemeColorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorTextGrayLight
                    appThemeColorTextGrayLight = appTheme.colorTextGrayLight;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemeColorPrimary));
            this.forgetPassword.setTextColor(appThemeColorPrimaryDark);
            this.mboundView1.setTextColor(appThemeColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemeColorPrimary));
            this.password.setTextColor(appThemeColorTextGrayDark);
            this.password.setHintTextColor(appThemeColorTextGrayLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
