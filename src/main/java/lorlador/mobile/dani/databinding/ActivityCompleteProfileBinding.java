/*
 * Base binding type for the complete-profile layout. It exposes the layout's id-bearing views as
 * final public fields and holds the bindable AppTheme, while the concrete subclass supplies
 * setAppTheme and the rebind logic. The static inflate overloads all inflate
 * R.layout.activity_complete_profile through DataBindingUtil, and the bind overloads wrap a view
 * that is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.entities.AppTheme;

public abstract class ActivityCompleteProfileBinding extends ViewDataBinding {
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom btnSubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkboxFather;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkboxMother;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final lorlador.mobile.dani.utils.views.EditTextCustom fName;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom father;
    @NonNull
    public final lorlador.mobile.dani.utils.views.EditTextCustom lName;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom mother;
    @NonNull
    public final lorlador.mobile.dani.utils.views.EditTextCustom password;
    @NonNull
    public final android.widget.ImageView pattern;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom text;
    @Bindable
    protected AppTheme mAppTheme;

    /**
     * Every view field is assigned exactly once here from casts made by the subclass on its mapped
     * array, so this parameter order and the subclass's argument order must match.
     */
    protected ActivityCompleteProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , lorlador.mobile.dani.utils.views.TextViewCustom btnSubmit
        , androidx.appcompat.widget.AppCompatCheckBox checkboxFather
        , androidx.appcompat.widget.AppCompatCheckBox checkboxMother
        , android.widget.ImageView closeBtn
        , android.widget.LinearLayout container
        , lorlador.mobile.dani.utils.views.EditTextCustom fName
        , lorlador.mobile.dani.utils.views.TextViewCustom father
        , lorlador.mobile.dani.utils.views.EditTextCustom lName
        , lorlador.mobile.dani.utils.views.TextViewCustom mother
        , lorlador.mobile.dani.utils.views.EditTextCustom password
        , android.widget.ImageView pattern
        , lorlador.mobile.dani.utils.views.TextViewCustom text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.checkboxFather = checkboxFather;
        this.checkboxMother = checkboxMother;
        this.closeBtn = closeBtn;
        this.container = container;
        this.fName = fName;
        this.father = father;
        this.lName = lName;
        this.mother = mother;
        this.password = password;
        this.pattern = pattern;
        this.text = text;
    }
    /**
     * Abstract so the generated implementation decides how a new theme marks itself dirty and
     * triggers a rebind.
     */
    public abstract void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme appTheme);
    @Nullable
    public lorlador.mobile.dani.entities.AppTheme getAppTheme() {
        return mAppTheme;
    }
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params to the inflated hierarchy.
        return androidx.databinding.DataBindingUtil.<ActivityCompleteProfileBinding>inflate(inflater, lorlador.mobile.dani.R.layout.activity_complete_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root gets no container layout params and is
        // returned detached.
        return androidx.databinding.DataBindingUtil.<ActivityCompleteProfileBinding>inflate(inflater, lorlador.mobile.dani.R.layout.activity_complete_profile, null, false, bindingComponent);
    }
    public static ActivityCompleteProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompleteProfileBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view's binding tag must belong to activity_complete_profile; a view from another
        // layout makes DataBindingUtil throw.
        return (ActivityCompleteProfileBinding)bind(bindingComponent, view, lorlador.mobile.dani.R.layout.activity_complete_profile);
    }
}
