/*
 * Binds the gamification screen to an AppTheme. The coins, score and wallet text take the
 * primary-dark color, three labels take light blue, and two divider images get a primary-color
 * background. The constructor maps the view tree into fourteen slots, passes ten views to the base
 * class and keeps four privately, then marks everything dirty. setAppTheme sets a dirty bit,
 * notifies observers and requests a rebind. executeBindings takes and clears the bits under the
 * object lock, then applies the colors.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class FragmentGamificationBindingImpl extends FragmentGamificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The container, the three tab rows and the fragment container are found by id and placed
        // in slots 9 to 13. Slots 0 to 8 hold the views tagged for binding.
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.wallet_tab, 10);
        sViewsWithIds.put(R.id.coins_tab, 11);
        sViewsWithIds.put(R.id.score_tab, 12);
        sViewsWithIds.put(R.id.fragment_container, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView5;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView8;

    public FragmentGamificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has fourteen slots. sIncludes is null because no included layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGamificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: coins 4, coinsTab 11,
        // container 9, divider1 3, divider2 6, fragmentContainer 13, score 7, scoreTab 12, wallet
        // 1, walletTab 10.
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the mapping tag only on the tagged views, slots 0 to 8. The id-found views in
        // slots 9 to 13 were not located by tag and are left alone.
        this.coins.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[8];
        this.mboundView8.setTag(null);
        this.score.setTag(null);
        this.wallet.setTag(null);
        setRootTag(root);
        // Sets flag 1, so the first pass colors every view even with no theme yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the executeBindings mask treats either bit the
                // same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones starting value.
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
        // Property 1 observers hear of the change first, and then a rebind is scheduled.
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
            // Reads and resets the flags in one locked step, so a theme set during the pass raises
            // a fresh bit rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int appThemeColorPrimary = 0;
        int appThemeColorPrimaryDark = 0;
        int appThemeColorLightBlue = 0;

        // Mask 0x3 tests both flags. After construction the flags are 0x2, and after setAppTheme
        // they are 0x3; either case recolors everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves all three colors at 0, so the text becomes transparent and
                // the dividers get a ColorDrawable of transparent color.
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorPrimaryDark
                    appThemeColorPrimaryDark = appTheme.colorPrimaryDark;
                    // read appTheme.colorLightBlue
                    appThemeColorLightBlue = appTheme.colorLightBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.coins.setTextColor(appThemeColorPrimaryDark);
            // Converters wraps the int color in a ColorDrawable, which becomes the divider's
            // background, so each divider shows a flat colorPrimary fill.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider1, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemeColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider2, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemeColorPrimary));
            this.mboundView2.setTextColor(appThemeColorLightBlue);
            this.mboundView5.setTextColor(appThemeColorLightBlue);
            this.mboundView8.setTextColor(appThemeColorLightBlue);
            this.score.setTextColor(appThemeColorPrimaryDark);
            this.wallet.setTextColor(appThemeColorPrimaryDark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
