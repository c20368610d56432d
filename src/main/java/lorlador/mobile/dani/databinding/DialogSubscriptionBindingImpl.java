/*
 * Implements the subscription dialog binding: the theme's primary color tints five text views, and
 * the subscription's title becomes the title text. The two setters and invalidateAll each set
 * their own dirty bit and request a rebind. executeBindings reads and clears the bits under lock,
 * then updates only the views whose inputs are marked, so a new subscription does not recolor text
 * and a new theme does not reset the title. The public constructor maps fifteen views, nine by id
 * and six by tag, and the private one passes them on and forces a first full rebind.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class DialogSubscriptionBindingImpl extends DialogSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots 6 to 14 hold views found by id; executeBindings touches none of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv, 6);
        sViewsWithIds.put(R.id.textViewCustom, 7);
        sViewsWithIds.put(R.id.llGifMobile, 8);
        sViewsWithIds.put(R.id.button_container, 9);
        sViewsWithIds.put(R.id.subscribe, 10);
        sViewsWithIds.put(R.id.subscribe_by_credit, 11);
        sViewsWithIds.put(R.id.subscribe_by_coins, 12);
        sViewsWithIds.put(R.id.subscribe_by_code, 13);
        sViewsWithIds.put(R.id.close_btn, 14);
    }
    /**
     * Bit 0x1 is appTheme, 0x2 is subscription and 0x4 is a full rebind; -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DialogSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot in the parent's parameter order: slot 0 is the RelativeLayout
        // root field, 1 is title, 2 subscriptionDays, 3 maxChildren, 4 price and 5 tvGifMobile.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
                , (RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[10]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[7]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
                , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[5]
        );
        this.maxChildren.setTag(null);
        this.price.setTag(null);
        this.root.setTag(null);
        this.subscriptionDays.setTag(null);
        this.title.setTag(null);
        this.tvGifMobile.setTag(null);
        // Here root is the constructor's View parameter, which shadows the RelativeLayout field
        // this.root tagged just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x5 and 0x6 masks, so a full rebind reapplies the colors
            // and the title.
            mDirtyFlags = 0x4L;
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
        // Ids other than 1 and 2 return false; a value of the wrong type for either id fails its
        // cast.
        boolean variableSet = true;
        // variable id 1 is appTheme, 2 is subscription
        if (1 == variableId) {
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        } else if (2 == variableId) {
            setSubscription((lorlador.mobile.dani.entities.Subscription) variable);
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
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setSubscription(@Nullable lorlador.mobile.dani.entities.Subscription Subscription) {
        this.mSubscription = Subscription;
        synchronized (this) {
            // Bit 0x2 reaches only the title text; the colors are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the matching variable is null: a null subscription sets null
        // title text, and a null theme sets color 0.
        java.lang.String subscriptionTitle = null;
        int appThemePrimaryColor = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        lorlador.mobile.dani.entities.Subscription subscription = mSubscription;

        if (((dirtyFlags & 0x5L) != 0)) {
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemePrimaryColor = appTheme.colorPrimary;
                }
        }
        // Example: after only setSubscription the flags are 0x2. 0x2 & 0x5 = 0 skips the theme
        // read, while 0x2 & 0x6 = 0x2 reads the title.
        if (((dirtyFlags & 0x6L) != 0)) {
                if (subscription != null) {
                    // read subscription.title
                    subscriptionTitle = subscription.title;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.maxChildren.setTextColor(appThemePrimaryColor);
                this.price.setTextColor(appThemePrimaryColor);
                this.subscriptionDays.setTextColor(appThemePrimaryColor);
                // title takes its text color here and its text below, so its two inputs reach the
                // same view through different bits.
                this.title.setTextColor(appThemePrimaryColor);
                this.tvGifMobile.setTextColor(appThemePrimaryColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subscriptionTitle);
        }
    }
}
