/*
 * Base binding type for the sign-in/sign-up layout. It exposes the root RelativeLayout and a
 * FrameLayout container as final fields and holds a bindable AppTheme that subclasses set. The
 * inflate overloads inflate R.layout.activity_signin_signup through DataBindingUtil, and bind
 * wraps a view that is already inflated. Overloads without a component argument use the default
 * component.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.entities.AppTheme;

public abstract class ActivitySigninSignupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout activityMain;
    @NonNull
    public final android.widget.FrameLayout container;
    /**
     * Null until setAppTheme runs; getAppTheme returns whatever was stored last.
     */
    @Bindable
    protected AppTheme mAppTheme;

    /**
     * Both fields are fixed here; the subclass supplies them from slots 0 and 1 of its mapped
     * array.
     */
    protected ActivitySigninSignupBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout activityMain
        , android.widget.FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMain = activityMain;
        this.container = container;
    }
    /**
     * The concrete implementation only stores the value, so setting a theme does not change any
     * view.
     */
    public abstract void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme appTheme);
    @Nullable
    public lorlador.mobile.dani.entities.AppTheme getAppTheme() {
        return mAppTheme;
    }
    @NonNull
    public static ActivitySigninSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySigninSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivitySigninSignupBinding>inflate(inflater, lorlador.mobile.dani.R.layout.activity_signin_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySigninSignupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySigninSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached and has no container layout
        // params.
        return androidx.databinding.DataBindingUtil.<ActivitySigninSignupBinding>inflate(inflater, lorlador.mobile.dani.R.layout.activity_signin_signup, null, false, bindingComponent);
    }
    public static ActivitySigninSignupBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySigninSignupBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag, or DataBindingUtil rejects it.
        return (ActivitySigninSignupBinding)bind(bindingComponent, view, lorlador.mobile.dani.R.layout.activity_signin_signup);
    }
}
