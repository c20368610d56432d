/*
 * Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime, which no registry
 * here serves): the base of the app's generated *Binding classes. It maps the views of an inflated
 * layout to binding slots by their "layout/<name>_0" and "binding_N" tags and by the ids the
 * subclasses list, and runs executeBindings on the main thread after a rebind is requested.
 */
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Map<View, ViewDataBinding> BOUND_ROOTS = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /** Holds the layouts that a layout includes; the app's layouts include none. */
    public static class IncludedLayouts {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Applies every pending change to the views now. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
            synchronized (this) {
                mPendingRebind = false;
            }
        } else {
            MAIN.post(mRebindRunnable);
        }
    }

    protected void setRootTag(View view) {
        BOUND_ROOTS.put(view, this);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (BOUND_ROOTS.get(view) != null) {
            return;
        }
        Object tag = view.getTag();
        boolean found = false;
        if (tag instanceof String) {
            String tagName = (String) tag;
            if (isRoot && tagName.startsWith("layout")) {
                found = setSlot(bindings, 0, view);
            } else if (tagName.startsWith(BINDING_TAG_PREFIX)) {
                found = setSlot(bindings, Integer.parseInt(tagName.substring(BINDING_TAG_PREFIX.length())), view);
            }
        }
        if (!found && view.getId() != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0) {
                setSlot(bindings, index, view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean setSlot(Object[] bindings, int index, View view) {
        if (index < 0 || index >= bindings.length) {
            return false;
        }
        if (bindings[index] == null) {
            bindings[index] = view;
        }
        return true;
    }
}
