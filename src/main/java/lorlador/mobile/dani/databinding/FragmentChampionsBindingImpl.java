/*
 * Binds the champions screen layout to an AppTheme so that its text views take the theme's blue
 * colors. The constructor maps the inflated view tree into a slot array, passes the public views
 * to the base class, keeps the rest privately, and marks every binding dirty. setAppTheme, reached
 * directly or through setVariable, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object lock, then recolors the text.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class FragmentChampionsBindingImpl extends FragmentChampionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView2;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView3;
    @NonNull
    private final lorlador.mobile.dani.utils.views.TextViewCustom mboundView4;

    public FragmentChampionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots, 0 to 6. sIncludes is null, so no included layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChampionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slot numbers: container is slot 5, recyclerView is slot 6
        // and title is slot 1. The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that located this view during mapping; each tagged view below
        // gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView2 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets flag 1, so the first pass applies colors even before a theme is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending theme bit needs no keeping, because
                // executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later pass that runs executeBindings.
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
        // Id 1 is the appTheme variable, and any other id returns false. A value that is not an
        // AppTheme makes the cast throw, while null passes the cast and is stored.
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
        // Observers of property 1 are told of the change before the rebind is scheduled.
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
            // The flags are read and reset under one lock. A setAppTheme that arrives during the
            // pass then sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int appThemeColorDarkBlue = 0;
        int appThemeColorLightBlue = 0;

        // Mask 0x3 covers the theme bit and the invalidate-all bit, and either bit alone triggers
        // the update. For example, construction leaves 0x2, and a later setAppTheme ORs in 0x1 to
        // give 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no theme both colors stay 0, which Android treats as fully transparent, so
                // the text colors become transparent.
                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    appThemeColorDarkBlue = appTheme.colorDarkBlue;
                    // read appTheme.colorLightBlue
                    appThemeColorLightBlue = appTheme.colorLightBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setTextColor(appThemeColorLightBlue);
            this.mboundView3.setTextColor(appThemeColorLightBlue);
            this.mboundView4.setTextColor(appThemeColorLightBlue);
            // The title takes dark blue, while the three other labels take light blue.
            this.title.setTextColor(appThemeColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
