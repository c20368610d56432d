/*
 * Binds a list item made of a container layout and one text view to an AppTheme, painting both the
 * container background and the text with the theme's colorPrimary. Setting the theme or calling
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, and applies the colours only when bit 0 or bit 1 was
 * set.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemBookTagBindingImpl extends ListItemBookTagBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ListItemBookTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a two-slot array: slot 0 is the container,
        // slot 1 the text view; no view is looked up by id, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemBookTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            );
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Field initialisers run once super returns, so mDirtyFlags is all ones here;
        // invalidateAll replaces that with bit 1, which still passes the 0x3 test, so the first
        // pass paints even with no theme set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 1 is handled; its value is cast to AppTheme, so an object of another type throws
        // ClassCastException, while null is stored.
        if (1 == variableId) {
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme appTheme) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;
        int textColor = 0;
        int backgroundColor = 0;
        int appThemeColorPrimary = 0;

        // Either bit forces recomputation; with a null theme the colour stays 0, so both text and
        // background become fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                }
            textColor = appThemeColorPrimary;
            backgroundColor = appThemeColorPrimary;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.text.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
