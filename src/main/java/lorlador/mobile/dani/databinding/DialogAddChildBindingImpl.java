package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

/**
 * Applies the theme to the add/edit child dialog: the name fields and the birth date in the gray
 * text colours (hints in the light one) and the two gender labels in colorPrimary. Every view is
 * found by its id; the callers tint the rest.
 */
public class DialogAddChildBindingImpl extends DialogAddChildBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the sixteen views follow in the order of the base class fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.birth_date, 1);
        sViewsWithIds.put(R.id.boy, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
        sViewsWithIds.put(R.id.choose_date, 4);
        sViewsWithIds.put(R.id.circle, 5);
        sViewsWithIds.put(R.id.close_btn, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.content_profile_info, 8);
        sViewsWithIds.put(R.id.date_icon, 9);
        sViewsWithIds.put(R.id.f_name, 10);
        sViewsWithIds.put(R.id.girl, 11);
        sViewsWithIds.put(R.id.l_name, 12);
        sViewsWithIds.put(R.id.lv_gender, 13);
        sViewsWithIds.put(R.id.rv_user_avatar, 14);
        sViewsWithIds.put(R.id.switch_compat_gender, 15);
        sViewsWithIds.put(R.id.user_avatar, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogAddChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogAddChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[10]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[11]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (lorlador.mobile.dani.utils.views.RoundedImageView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        int appThemeColorTextGrayDark = 0;
        int appThemeColorTextGrayLight = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorTextGrayDark
                    appThemeColorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorTextGrayLight
                    appThemeColorTextGrayLight = appTheme.colorTextGrayLight;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.birthDate.setTextColor(appThemeColorTextGrayDark);
            this.birthDate.setHintTextColor(appThemeColorTextGrayLight);
            this.boy.setTextColor(appThemeColorPrimary);
            this.fName.setTextColor(appThemeColorTextGrayDark);
            this.fName.setHintTextColor(appThemeColorTextGrayLight);
            this.girl.setTextColor(appThemeColorPrimary);
            this.lName.setTextColor(appThemeColorTextGrayDark);
            this.lName.setHintTextColor(appThemeColorTextGrayLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
