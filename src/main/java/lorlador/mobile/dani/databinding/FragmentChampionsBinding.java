/*
 * Declares the champions fragment's view handles (a container, a RecyclerView and a title) plus a
 * bindable AppTheme, and provides static factories that inflate or bind
 * R.layout.fragment_champions. Overloads without a DataBindingComponent substitute the default one
 * and forward. The concrete binding returned by DataBindingUtil implements setAppTheme. The three
 * view references are assigned once in the constructor.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChampionsBinding extends ViewDataBinding {
    // getters
    @Nullable
    public lorlador.mobile.dani.entities.AppTheme getAppTheme() {
        return mAppTheme;
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final lorlador.mobile.dani.utils.views.TextViewCustom title;
    /**
     * Set through setAppTheme and returned as is by getAppTheme; it is null until a theme is set.
     */
    @Bindable
    protected lorlador.mobile.dani.entities.AppTheme mAppTheme;


    protected FragmentChampionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , lorlador.mobile.dani.utils.views.TextViewCustom title
    ) {
        // localFieldCount is passed through to size the parent's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.title = title;
    }


    // setters
    public abstract void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme);
    // methods
    public static FragmentChampionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChampionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root lends layout parameters and, when attachToRoot is true, receives the inflated tree,
        // as in LayoutInflater.inflate.
        return DataBindingUtil.<lorlador.mobile.dani.databinding.FragmentChampionsBinding>inflate(inflater, lorlador.mobile.dani.R.layout.fragment_champions, root, attachToRoot, bindingComponent);
    }
    public static FragmentChampionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChampionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root view is detached and the caller must add it to
        // a hierarchy.
        return DataBindingUtil.<lorlador.mobile.dani.databinding.FragmentChampionsBinding>inflate(inflater, lorlador.mobile.dani.R.layout.fragment_champions, null, false, bindingComponent);
    }
    public static FragmentChampionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChampionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of a fragment_champions layout.
        return (FragmentChampionsBinding)bind(bindingComponent, view, lorlador.mobile.dani.R.layout.fragment_champions);
    }

}
