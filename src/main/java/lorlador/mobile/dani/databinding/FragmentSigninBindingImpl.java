/*
 * Binds the sign-in screen to an AppTheme and paints its views from that theme. The constructor
 * maps the view tree into nine slots, gives six of them to the base class, keeps the root and two
 * background views itself, and marks everything dirty. setAppTheme and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * those bits and, when either is set, copies four theme colors onto two inputs and three
 * backgrounds.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class FragmentSigninBindingImpl extends FragmentSigninBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 5 to 8. Slots 0 to 4 hold the root, the two inputs and two background views,
     * which mapBindings finds by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
        sViewsWithIds.put(R.id.frSignin_tvForgotPassword, 7);
        sViewsWithIds.put(R.id.back_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View backgroundView2;
    @NonNull
    private final android.view.View backgroundView4;

    public FragmentSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[3]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[1]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[7]
            );
        // Clears the binding tag that mapBindings used to find this view, so the tag is free for
        // other use.
        this.frSigninEtPassword.setTag(null);
        this.frSigninEtUserName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView2 = (android.view.View) bindings[2];
        this.backgroundView2.setTag(null);
        this.backgroundView4 = (android.view.View) bindings[4];
        this.backgroundView4.setTag(null);
        // Ties this binding to the root view, so a later lookup on the root returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, the full-rebind bit. Because executeBindings tests
                // mask 0x3, this bit alone recolors every themed view.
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

    /**
     * Id 1 is the theme, the same id sent to notifyPropertyChanged. Any other id returns false and
     * changes nothing. A non-null value of another type makes the cast throw ClassCastException.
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
        // Setting the bit under the lock pairs with the snapshot in executeBindings, so a theme
        // set while a pass is running still carries over to the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The base class was given zero local fields, so there is no observed field to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Example: the constructor leaves 0x2, and a setAppTheme before the pending pass makes it
        // 0x3. This pass reads 0x3, zeroes the field and recolors once.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int colorPrimaryDim = 0;
        int colorTextGrayDark = 0;
        int colorPrimary = 0;
        int colorTextGrayLight = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves all four colors at 0, a fully transparent ARGB value, so
                // text, hints and backgrounds turn transparent.
                if (appTheme != null) {
                    // read appTheme.colorPrimaryDim
                    colorPrimaryDim = appTheme.colorPrimaryDim;
                    // read appTheme.colorTextGrayDark
                    colorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorPrimary
                    colorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorTextGrayLight
                    colorTextGrayLight = appTheme.colorTextGrayLight;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.frSigninEtPassword.setTextColor(colorTextGrayDark);
            this.frSigninEtPassword.setHintTextColor(colorTextGrayLight);
            this.frSigninEtUserName.setTextColor(colorTextGrayDark);
            this.frSigninEtUserName.setHintTextColor(colorTextGrayLight);
            // The root takes the dim primary color, while the two background views take the plain
            // primary color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimaryDim));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
        flag mapping end*/
}
