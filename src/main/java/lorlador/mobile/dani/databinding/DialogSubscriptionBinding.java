/*
 * Declares the subscription dialog's view handles and its two bindable variables, an AppTheme and
 * a Subscription. It also offers static factories that inflate or bind
 * R.layout.dialog_subscription. The constructor stores fifteen view references once. The concrete
 * subclass supplies setAppTheme and setSubscription, which store the values in the protected
 * fields and schedule a rebind. Overloads without a DataBindingComponent substitute the default
 * one and then follow the same path as their full counterparts.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSubscriptionBinding extends ViewDataBinding {
    // getters
    @Nullable
    public lorlador.mobile.dani.entities.AppTheme getAppTheme() {
        // Returns the theme last set, or null before any setAppTheme call.
        return mAppTheme;
    }

    @Nullable
    public lorlador.mobile.dani.entities.Subscription getSubscription() {
        // Returns the stored Subscription, or null before one is set; a rebind reads only its
        // title.
        return mSubscription;
    }

    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final androidx.cardview.widget.CardView cv;
    @NonNull
    public final LinearLayout llGifMobile;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom maxChildren;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom price;
    /**
     * root is a RelativeLayout from the layout, distinct from the binding's root view, which the
     * constructor receives as view.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final android.widget.ImageView subscribe;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom subscribeByCode;
    @NonNull
    public final android.widget.ImageView subscribeByCoins;
    @NonNull
    public final android.widget.ImageView subscribeByCredit;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom subscriptionDays;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom textViewCustom;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom title;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom tvGifMobile;
    /**
     * This is written only by setAppTheme, which also sets a dirty bit so the next rebind reads
     * the new value.
     */
    @Bindable
    protected lorlador.mobile.dani.entities.AppTheme mAppTheme;
    /**
     * This is written only by setSubscription, which sets its own dirty bit so only the title text
     * is refreshed.
     */
    @Bindable
    protected lorlador.mobile.dani.entities.Subscription mSubscription;


    /**
     * Parameter order must match the casts in the subclass constructor, which pick each view by
     * its slot in the mapped array.
     */
    protected DialogSubscriptionBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , LinearLayout buttonContainer
        , android.widget.ImageView closeBtn
        , androidx.cardview.widget.CardView cv
        , LinearLayout llGifMobile
        , lorlador.mobile.dani.utils.views.TextViewCustom maxChildren
        , lorlador.mobile.dani.utils.views.TextViewCustom price
        , RelativeLayout root
        , android.widget.ImageView subscribe
        , lorlador.mobile.dani.utils.views.TextViewCustom subscribeByCode
        , android.widget.ImageView subscribeByCoins
        , android.widget.ImageView subscribeByCredit
        , lorlador.mobile.dani.utils.views.TextViewCustom subscriptionDays
        , lorlador.mobile.dani.utils.views.TextViewCustom textViewCustom
        , lorlador.mobile.dani.utils.views.TextViewCustom title
        , lorlador.mobile.dani.utils.views.TextViewCustom tvGifMobile
    ) {
        // view goes to the parent as the binding's root; the root argument is only stored in its
        // field below.
        super(bindingComponent, view, localFieldCount);
        this.buttonContainer = buttonContainer;
        this.closeBtn = closeBtn;
        this.cv = cv;
        this.llGifMobile = llGifMobile;
        this.maxChildren = maxChildren;
        this.price = price;
        this.root = root;
        this.subscribe = subscribe;
        this.subscribeByCode = subscribeByCode;
        this.subscribeByCoins = subscribeByCoins;
        this.subscribeByCredit = subscribeByCredit;
        this.subscriptionDays = subscriptionDays;
        this.textViewCustom = textViewCustom;
        this.title = title;
        this.tvGifMobile = tvGifMobile;
    }


    // setters
    public abstract void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme);
    public abstract void setSubscription(@Nullable lorlador.mobile.dani.entities.Subscription subscription);
    // methods
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // tree, as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<lorlador.mobile.dani.databinding.DialogSubscriptionBinding>inflate(inflater, lorlador.mobile.dani.R.layout.dialog_subscription, root, attachToRoot, bindingComponent);
    }
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attaching, the caller must add the returned root view to a
        // hierarchy itself.
        return DataBindingUtil.<lorlador.mobile.dani.databinding.DialogSubscriptionBinding>inflate(inflater, lorlador.mobile.dani.R.layout.dialog_subscription, null, false, bindingComponent);
    }
    public static DialogSubscriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of a dialog_subscription layout.
        return (DialogSubscriptionBinding)bind(bindingComponent, view, lorlador.mobile.dani.R.layout.dialog_subscription);
    }

}
