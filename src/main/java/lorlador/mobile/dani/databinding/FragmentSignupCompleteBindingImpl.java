/*
 * Binds the longer sign-up form to an AppTheme. The constructor maps the view tree into twenty-one
 * slots, gives fourteen to the base class, keeps the root and six background views itself, and
 * clears their binding tags. setAppTheme and invalidateAll set bits in mDirtyFlags under the lock
 * and request a rebind. executeBindings snapshots and clears those bits and, when either is set,
 * applies three theme colors to six inputs and six backgrounds.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class FragmentSignupCompleteBindingImpl extends FragmentSignupCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 13 to 20. Slots 0 to 12 hold the root, the inputs and the background views,
     * which mapBindings finds through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.validation_loader, 14);
        sViewsWithIds.put(R.id.validation_message, 15);
        sViewsWithIds.put(R.id.checkbox_mother, 16);
        sViewsWithIds.put(R.id.mother, 17);
        sViewsWithIds.put(R.id.checkbox_father, 18);
        sViewsWithIds.put(R.id.father, 19);
        sViewsWithIds.put(R.id.btn_submit, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View backgroundView10;
    @NonNull
    private final android.view.View backgroundView12;
    @NonNull
    private final android.view.View backgroundView2;
    @NonNull
    private final android.view.View backgroundView4;
    @NonNull
    private final android.view.View backgroundView6;
    @NonNull
    private final android.view.View backgroundView8;

    public FragmentSignupCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots cover indices 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSignupCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Inputs sit at odd slots 1 to 11, and the six background views at even slots 2 to 12.
        // Each cast must match the view in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[11]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[19]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[9]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[17]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[7]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[5]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[1]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[3]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[14]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[15]
            );
        // Clears each mapped view's binding tag, so the tag is free once the view has been found.
        this.fName.setTag(null);
        this.lName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView10 = (android.view.View) bindings[10];
        this.backgroundView10.setTag(null);
        this.backgroundView12 = (android.view.View) bindings[12];
        this.backgroundView12.setTag(null);
        this.backgroundView2 = (android.view.View) bindings[2];
        this.backgroundView2.setTag(null);
        this.backgroundView4 = (android.view.View) bindings[4];
        this.backgroundView4.setTag(null);
        this.backgroundView6 = (android.view.View) bindings[6];
        this.backgroundView6.setTag(null);
        this.backgroundView8 = (android.view.View) bindings[8];
        this.backgroundView8.setTag(null);
        this.password.setTag(null);
        this.passwordRepeat.setTag(null);
        this.phone.setTag(null);
        this.username.setTag(null);
        // Ties this binding to the root view, so a later lookup on the root returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, the full-rebind bit. Because executeBindings tests
                // mask 0x3, this bit alone recolors every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value before the first pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the theme, matching notifyPropertyChanged(1). Other ids return false and change
     * nothing, and a non-null value of another type throws ClassCastException.
     */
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

    @Override
    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme) {
        this.mAppTheme = AppTheme;
        // Adding bit 0x1 under the lock keeps a theme set during a pass from being lost. That pass
        // has already cleared its snapshot, so the new bit survives for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 1, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: the constructor leaves 0x2, and a setAppTheme before the pending pass makes it 0x3.
     * This pass reads 0x3, zeroes the field and recolors once.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int colorTextGrayLight = 0;
        int colorPrimary = 0;
        int colorTextGrayDark = 0;

        // Both checks test the same mask: 0x1 comes from setAppTheme and 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves each color at 0, a fully transparent ARGB value, so text,
                // hints and backgrounds are drawn transparent.
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    colorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorTextGrayDark
                    colorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorTextGrayLight
                    colorTextGrayLight = appTheme.colorTextGrayLight;
                }
        }
        // Text takes the dark gray and hints take the light gray. Every background view takes the
        // primary color; the root background is not set here.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fName.setTextColor(colorTextGrayDark);
            this.fName.setHintTextColor(colorTextGrayLight);
            this.lName.setTextColor(colorTextGrayDark);
            this.lName.setHintTextColor(colorTextGrayLight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            this.password.setTextColor(colorTextGrayDark);
            this.password.setHintTextColor(colorTextGrayLight);
            this.passwordRepeat.setTextColor(colorTextGrayDark);
            this.passwordRepeat.setHintTextColor(colorTextGrayLight);
            this.phone.setTextColor(colorTextGrayDark);
            this.phone.setHintTextColor(colorTextGrayLight);
            this.username.setTextColor(colorTextGrayDark);
            this.username.setHintTextColor(colorTextGrayLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
        flag mapping end*/
}
