/*
 * Binds fragment_wallet by mapping its views into nine slots and, on each rebind, applying the
 * AppTheme's dark blue color to four text views. setAppTheme and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under a lock
 * and writes the color when either bit is set. No observable fields are tracked, so these two
 * calls are the only triggers.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public class FragmentWalletBindingImpl extends FragmentWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids to slots 5 through 8. Slot 0 is the root ConstraintLayout, slots 1 to 3 are p1 to
     * p3, and slot 4 is a text view with no id; all of these are found through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flow, 5);
        sViewsWithIds.put(R.id.value, 6);
        sViewsWithIds.put(R.id.increase_balance, 7);
        sViewsWithIds.put(R.id.llEnable, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Text view without an id, kept only in this class so it can take the theme color; the
     * superclass has no public field for it.
     */
    @NonNull
    private final TextViewCustom mboundView4;
    /**
     * 0x1 marks a theme change and 0x2 a full rebind; the value starts as all bits set until
     * invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 through 8, which covers the root, the four tagged texts and the
        // four id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Flow) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextViewCustom) bindings[1]
            , (TextViewCustom) bindings[2]
            , (TextViewCustom) bindings[3]
            , (EditTextCustom) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags on the five views that were located by tag during mapping.
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextViewCustom) bindings[4];
        this.mboundView4.setTag(null);
        this.p1.setTag(null);
        this.p2.setTag(null);
        this.p3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1, but 0x2 alone already passes the 0x3 check
                // in executeBindings.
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
        // Variable id 1 goes to setAppTheme and returns true; any other id returns false. A value
        // of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setAppTheme((AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppTheme(@Nullable AppTheme appTheme) {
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
        // Snapshot and reset under the lock, so a theme change during binding leaves new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int appThemeColorDarkBlue = 0;
        AppTheme appTheme = mAppTheme;

        // Either bit passes the 0x3 mask: after setAppTheme the flags are 0x1 and 0x1 & 0x3 = 1. A
        // null theme leaves the color at 0, which is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    appThemeColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts receive the same value in one pass, so they always show the same
            // color.
            this.mboundView4.setTextColor(appThemeColorDarkBlue);
            this.p1.setTextColor(appThemeColorDarkBlue);
            this.p2.setTextColor(appThemeColorDarkBlue);
            this.p3.setTextColor(appThemeColorDarkBlue);
        }
    }
}
