/*
 * Binds the preferences dialog layout to an AppTheme. It paints the header background, three text
 * labels and the interests list background in the theme's primary color. The public constructor
 * has mapBindings walk the inflated tree into a 10-slot array. The private constructor hands the
 * typed views to the parent class, keeps five bound views locally, then calls invalidateAll so the
 * first rebind applies the theme. setAppTheme and invalidateAll only mark dirty bits and request a
 * rebind. executeBindings later reads and clears those bits under the object's lock and pushes the
 * color to the views.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class DialogPreferencesBindingImpl extends DialogPreferencesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // These views are found by id rather than by binding tag and are mapped to array slots 6
        // to 9; slots 0 to 5 are the tagged views set up in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 6);
        sViewsWithIds.put(R.id.ages_list, 7);
        sViewsWithIds.put(R.id.recycler_view_tags, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView3;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView4;
    /**
     * Dirty bits: 0x1 means appTheme changed, and 0x2 means everything must be rebound. Starting
     * at -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogPreferencesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor: slot 7 is ages_list, 9 is btn_submit,
        // 6 is close_btn, 5 is the tagged interests RecyclerView and 8 is recycler_view_tags.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerViewInterests.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because the full-rebind bit alone already passes the
            // 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 1 returns false, telling the caller this layout has no such variable;
        // a value for id 1 that is not an AppTheme fails the cast with ClassCastException.
        boolean variableSet = true;
        // variable id 1 is appTheme
        if (1 == variableId) {
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme) {
        this.mAppTheme = AppTheme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This tells observers of the binding that appTheme changed; the views themselves change
        // only when the scheduled executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a setter that runs meanwhile
            // sets its bit afterwards and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This stays 0 when appTheme is null, so a cleared theme gives a background and text in
        // the fully transparent color 0.
        int appThemePrimaryColor = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        // Mask 0x3 covers both bits. After setAppTheme the flags are 0x1, after invalidateAll they
        // are 0x2, and either value ANDed with 0x3 is non-zero, so the color is read and applied.
        if (((dirtyFlags & 0x3L) != 0)) {



                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemePrimaryColor = appTheme.colorPrimary;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemePrimaryColor));
                this.mboundView2.setTextColor(appThemePrimaryColor);
                this.mboundView3.setTextColor(appThemePrimaryColor);
                this.mboundView4.setTextColor(appThemePrimaryColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recyclerViewInterests, androidx.databinding.adapters.Converters.convertColorToDrawable(appThemePrimaryColor));
        }
    }
}
