/*
 * Declares the view handles and the appTheme variable for the simple dialog layout, and offers
 * static entry points that inflate or bind that layout. Each inflate or bind overload without a
 * DataBindingComponent fills in the default one. All of them then go through DataBindingUtil or
 * ViewDataBinding.bind with R.layout.dialog_simple, which return the concrete subclass that
 * implements setAppTheme. The five view fields are set once in the constructor.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSimpleBinding extends ViewDataBinding {
    // getters
    @Nullable
    public lorlador.mobile.dani.entities.AppTheme getAppTheme() {
        return mAppTheme;
    }

    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom cancel;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom confirm;
    @NonNull
    public final View divider;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom text;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom title;
    /**
     * Holds the theme last passed to setAppTheme. The subclass reads it when it rebinds, and
     * getAppTheme returns it; it is null until a theme is set.
     */
    @Bindable
    protected lorlador.mobile.dani.entities.AppTheme mAppTheme;


    protected DialogSimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , lorlador.mobile.dani.utils.views.TextViewCustom cancel
        , lorlador.mobile.dani.utils.views.TextViewCustom confirm
        , View divider
        , lorlador.mobile.dani.utils.views.TextViewCustom text
        , lorlador.mobile.dani.utils.views.TextViewCustom title
    ) {
        // localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.divider = divider;
        this.text = text;
        this.title = title;
    }


    // setters
    public abstract void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme);
    // methods
    public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // tree, as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<lorlador.mobile.dani.databinding.DialogSimpleBinding>inflate(inflater, lorlador.mobile.dani.R.layout.dialog_simple, root, attachToRoot, bindingComponent);
    }
    public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and no attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return DataBindingUtil.<lorlador.mobile.dani.databinding.DialogSimpleBinding>inflate(inflater, lorlador.mobile.dani.R.layout.dialog_simple, null, false, bindingComponent);
    }
    public static DialogSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of a dialog_simple layout, since bind looks up
        // the binding by that layout id.
        return (DialogSimpleBinding)bind(bindingComponent, view, lorlador.mobile.dani.R.layout.dialog_simple);
    }

}
