/*
 * Applies an AppTheme's colors to the complete-profile screen: three text inputs get text and hint
 * colors, an image view gets a primary-dark background, and three other views get a primary
 * background. The constructor collects the inflated views into a 17-slot array, passes the named
 * ones to the parent, and then calls invalidateAll. setAppTheme and invalidateAll mark bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings then consumes those bits
 * and pushes the colors. A null theme makes every color 0.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class ActivityCompleteProfileBindingImpl extends ActivityCompleteProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 8–16, after the eight tagged slots 0–7.
        sViewsWithIds.put(R.id.pattern, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.checkbox_mother, 10);
        sViewsWithIds.put(R.id.mother, 11);
        sViewsWithIds.put(R.id.checkbox_father, 12);
        sViewsWithIds.put(R.id.father, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
        sViewsWithIds.put(R.id.text, 15);
        sViewsWithIds.put(R.id.close_btn, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    public ActivityCompleteProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot (16) plus one; a new id-only view would raise both the table
        // entry and this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order (btnSubmit is slot 14 but comes first), because
        // the casts follow the parent's parameter list.
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[4]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[13]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[2]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[11]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[15]
            );
        // Tags are cleared only on views located through binding tags.
        this.fName.setTag(null);
        this.lName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 wipes any pending theme bit, which is harmless because the full
                // 0x3 mask still fires.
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
        // Only variable id 1 is recognized; a value of the wrong type under that id fails the
        // cast.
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
        // Listeners learn of the change at once, but the views only change when the scheduled
        // executeBindings runs.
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
            // Reading and zeroing together under the lock keeps a concurrent setAppTheme from
            // being lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appThemeColorPrimaryColorPrimaryDarkTextGrayLight = mAppTheme;
        int colorTextGrayLight = 0;
        int colorTextGrayDark = 0;
        int colorPrimary = 0;
        // All four colors stay 0 (transparent) when mAppTheme is null.
        int colorPrimaryDark = 0;

        // Runs on flag 0x1 or 0x2. After construction dirtyFlags is 0x2, so the colors apply even
        // without a theme.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appThemeColorPrimaryColorPrimaryDarkTextGrayLight != null) {
                    // read appTheme.colorPrimary
                    colorPrimary = appThemeColorPrimaryColorPrimaryDarkTextGrayLight.colorPrimary;
                    // read appTheme.colorText.gray.dark
                    colorTextGrayDark = appThemeColorPrimaryColorPrimaryDarkTextGrayLight.colorTextGrayDark;
                    // read appTheme.colorPrimaryDark
                    colorPrimaryDark = appThemeColorPrimaryColorPrimaryDarkTextGrayLight.colorPrimaryDark;
                    // read appTheme.colorText.gray.light
                    colorTextGrayLight = appThemeColorPrimaryColorPrimaryDarkTextGrayLight.colorTextGrayLight;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.fName.setTextColor(colorTextGrayDark);
            this.fName.setHintTextColor(colorTextGrayLight);
            this.lName.setTextColor(colorTextGrayDark);
            this.lName.setHintTextColor(colorTextGrayLight);
            // Only the ImageView slot 1 uses colorPrimaryDark; slots 3, 5 and 7 below take
            // colorPrimary.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimaryDark));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            this.password.setTextColor(colorTextGrayDark);
            this.password.setHintTextColor(colorTextGrayLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
