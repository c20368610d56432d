/*
 * Binds fragment_subscription by resolving its views into fixed slots, keeping a bit set of
 * pending changes, and on each rebind copying the AppTheme's dark blue color into the expiry-date
 * text. setAppTheme and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, and applies the color
 * when either bit is set. No observable fields are tracked, so only these two calls start an
 * update.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slot indexes in the bindings array. Slot 0 is the root and slot 1 is the
     * expiry-date text, which is located through its tag rather than an id, so the entries start
     * at 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.submit, 3);
        sViewsWithIds.put(R.id.code, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.use_code, 6);
        sViewsWithIds.put(R.id.buy_subscription, 7);
        sViewsWithIds.put(R.id.my_codes, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits: 0x1 means the theme changed and 0x2 means everything must be rebound.
     * The value starts with all bits set until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 9 slots, indexes 0 through 8, so that the highest index in sViewsWithIds fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot into the superclass constructor's argument order, for example slot 7 to
     * buySubscription and slot 1 to subscriptionExpireDate.
     */
    private FragmentSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewCustom) bindings[7]
            , (ImageView) bindings[5]
            , (EditTextCustom) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextViewCustom) bindings[8]
            , (ImageView) bindings[3]
            , (TextViewCustom) bindings[1]
            , (TextViewCustom) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that were used to locate these two views during mapping.
        this.mboundView0.setTag(null);
        this.subscriptionExpireDate.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the expiry-date text is colored even if no theme is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; that is harmless because 0x2
                // alone already passes the 0x3 mask in executeBindings.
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
        // Only variable id 1 is accepted and routed to setAppTheme. Any other id returns false,
        // which tells the caller the variable does not belong to this layout. A non-AppTheme value
        // throws ClassCastException at the cast.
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
        // Notifies listeners of property 1 right away, while the views update later in the
        // scheduled rebind.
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
        // Copies and clears the bits under the lock, so a setAppTheme that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int appThemeColorDarkBlue = 0;
        AppTheme appTheme = mAppTheme;

        // Mask 0x3 covers both bits. After setAppTheme alone the flags are 0x1, and 0x1 & 0x3 = 1,
        // so colorDarkBlue is read and applied. With a null theme the color stays 0, which is
        // fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    appThemeColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.subscriptionExpireDate.setTextColor(appThemeColorDarkBlue);
        }
    }
}
