/*
 * Recolors the book start page's text from an AppTheme. The constructor takes seven views from
 * mapBindings: slots 0 to 4 are found by tag and slots 5 and 6 by id. It hands six of them to the
 * base class, keeps the root ScrollView, clears the tags and marks everything dirty. setAppTheme
 * sets bit 0x1 and requests a rebind. executeBindings then gives the age range, title, publisher
 * and writer the same dark blue.
 */
package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorlador.mobile.dani.R;

public class BookPageStartBindingImpl extends BookPageStartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have no binding tags, so they are found by id in slots 5 and 6.
        sViewsWithIds.put(R.id.description_scroll, 5);
        sViewsWithIds.put(R.id.description, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public BookPageStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 to 6, which is the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookPageStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[4]
            , (lorlador.mobile.dani.utils.views.JustifiedTextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[3]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[1]
            , (lorlador.mobile.dani.utils.views.TextViewCustom) bindings[2]
            );
        // Only the five tagged views need their tags cleared, because the two views found by id
        // carry none.
        this.ageRange.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.publisher.setTag(null);
        this.title.setTag(null);
        this.writer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so all four text colors are reapplied on the
                // next pass.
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
        // Id 1 is appTheme, which matches the id in notifyPropertyChanged. Any other id returns
        // false.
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
        // No observed fields exist here, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int ageRangeColorDarkBlue = 0;
        int titleColorDarkBlue = 0;
        int publisherColorDarkBlue = 0;
        int writerColorDarkBlue = 0;
        lorlador.mobile.dani.entities.AppTheme appTheme = mAppTheme;

        if ((dirtyFlags & 0x3L) != 0) {

                // All four locals read the same field, so each text view ends up with the same
                // color. With a null theme, all four stay 0.
                if (appTheme != null) {
                    // read appTheme.colorDarkBlue
                    ageRangeColorDarkBlue = appTheme.colorDarkBlue;
                    // read appTheme.colorDarkBlue
                    titleColorDarkBlue = appTheme.colorDarkBlue;
                    // read appTheme.colorDarkBlue
                    publisherColorDarkBlue = appTheme.colorDarkBlue;
                    // read appTheme.colorDarkBlue
                    writerColorDarkBlue = appTheme.colorDarkBlue;
                }
        }
        // For example, if the flags are 0x2 after construction, then 0x2 & 0x3 is 2, so all four
        // setTextColor calls run.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ageRange.setTextColor(ageRangeColorDarkBlue);
            this.publisher.setTextColor(publisherColorDarkBlue);
            this.title.setTextColor(titleColorDarkBlue);
            this.writer.setTextColor(writerColorDarkBlue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTheme
        flag 1 (0x2L): null
    flag mapping end*/
}
