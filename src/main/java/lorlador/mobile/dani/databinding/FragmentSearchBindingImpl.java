/*
 * Concrete binding for fragment_search that applies the AppTheme: colorDarkBlue goes to the text
 * colour of ageRangeText and tvTags, and colorPrimary becomes the image tint of filterBtn on API
 * 21 and above. The constructor collects 11 views with mapBindings, clears the tags of the bound
 * ones and calls invalidateAll. Changes are tracked in the synchronized mDirtyFlags word, where
 * setAppTheme sets 0x1 and invalidateAll sets 0x2, and executeBindings takes and clears the flags
 * before writing the colours.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 4 to 10; slots 0 to 3 are the root, filterBtn, ageRangeText
        // and tvTags, found by tag.
        sViewsWithIds.put(R.id.search_btn, 4);
        sViewsWithIds.put(R.id.search_text, 5);
        sViewsWithIds.put(R.id.filter_container, 6);
        sViewsWithIds.put(R.id.ages_list, 7);
        sViewsWithIds.put(R.id.tags_container, 8);
        sViewsWithIds.put(R.id.recycler_view_tags, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (lorlador.mobile.dani.utils.views.EditTextCustom) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            );
        this.ageRangeText.setTag(null);
        this.filterBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTags.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone still rebinds everything, since executeBindings tests the mask
                // 0x3.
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
        // Only id 1, the appTheme id also used by notifyPropertyChanged, is accepted; any other id
        // returns false.
        if (1 == variableId) {
            setAppTheme((lorlador.mobile.dani.entities.AppTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppTheme(@Nullable lorlador.mobile.dani.entities.AppTheme AppTheme) {
        this.mAppTheme = AppTheme;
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
            // Taking and clearing the flags under the lock means a concurrent setAppTheme sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxAppThemeColorPrimary = 0;
        int appThemeColorDarkBlue = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null theme leaves both colours at 0, so the texts become transparent and filterBtn
            // gets a transparent tint.
            if (appTheme != null) {
                // read appTheme.colorPrimary
                androidxDatabindingViewDataBindingSafeUnboxAppThemeColorPrimary = appTheme.colorPrimary;
                // read appTheme.colorDarkBlue
                appThemeColorDarkBlue = appTheme.colorDarkBlue;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ageRangeText.setTextColor(appThemeColorDarkBlue);
            this.tvTags.setTextColor(appThemeColorDarkBlue);
            // setImageTintList exists only from API 21, so below that the tint is skipped while
            // the text colours are still applied.
            if(getBuildSdkInt() >= 21) {
                this.filterBtn.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxAppThemeColorPrimary));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
        flag mapping end*/
}
