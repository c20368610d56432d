/*
 * Applies one AppTheme to the first signup step's views. It sets the text and hint colors of the
 * mobile-number field, the text color of one text view, and the background of one plain view.
 * setAppTheme and invalidateAll each raise a bit in mDirtyFlags while holding this object's lock,
 * then ask for a rebind. executeBindings later takes and clears those bits; if either bit was set,
 * it copies three theme colors onto the views. The constructor maps the inflated tree into a
 * six-slot array, keeps the views it recolors, and ends with invalidateAll so the first pass
 * always runs.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public class FragmentSignupStep1BindingImpl extends FragmentSignupStep1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.btn_submit, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextViewCustom mboundView1;
  @NonNull
  private final View mboundView3;

  public FragmentSignupStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSignupStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextViewCustom) bindings[5]
        , (LinearLayout) bindings[4]
        , (EditTextCustom) bindings[2]
        );
    // Clears each mapped view's tag once the view has been found, both for this field and for the
    // private views that follow.
    this.frSignupEtMobile.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextViewCustom) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings pass run even when no theme is set. In that case the pass
    // applies zero colors.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing. Bit 0x2 means a full refresh and passes the 0x3 mask in
        // executeBindings whether or not a theme has been set.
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
    // variable id 1 is appTheme
    if (1 == variableId) {
      // A value that is not an AppTheme makes this cast throw ClassCastException. Any id other
      // than 1 returns false.
      setAppTheme((AppTheme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppTheme(@Nullable AppTheme AppTheme) {
    this.mAppTheme = AppTheme;
    synchronized(this) {
      // Bit 0x1 marks the theme as changed. notifyPropertyChanged(1) informs listeners before the
      // rebind is requested.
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
      // Copying and zeroing the flags inside the lock matters. A theme set during this pass raises
      // a new bit and triggers another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppTheme appTheme = mAppTheme;
    int appThemeColorPrimarycolorTextGrayDark = 0;
    int appThemeColorPrimary = 0;
    int appThemeColorTextGrayLight = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme all three colors stay 0. Text and hint become fully
                // transparent, and the view in slot 3 gets a transparent ColorDrawable.
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorTextGrayDark
                    appThemeColorPrimarycolorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorTextGrayLight
                    appThemeColorTextGrayLight = appTheme.colorTextGrayLight;
                }
    }
    // Example: after setAppTheme the flags are 0x1, and 0x1 & 0x3 is nonzero, so all four setters
    // run. Both text colors use colorTextGrayDark and the hint uses colorTextGrayLight.
    if ((dirtyFlags & 0x3L) != 0) {

        this.frSignupEtMobile.setTextColor(appThemeColorPrimarycolorTextGrayDark);
        this.frSignupEtMobile.setHintTextColor(appThemeColorTextGrayLight);
        this.mboundView1.setTextColor(appThemeColorPrimarycolorTextGrayDark);
        ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(appThemeColorPrimary));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appTheme
      flag 1 (0x2L): null
    flag mapping end*/
}
