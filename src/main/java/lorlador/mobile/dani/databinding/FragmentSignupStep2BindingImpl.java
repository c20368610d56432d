/*
 * Applies one AppTheme to the second signup step. It sets the text and hint colors of the code
 * field, the text color of one text view, the root's background from colorPrimaryDim and one plain
 * view's background from colorPrimary. setAppTheme and invalidateAll set bits in mDirtyFlags under
 * this object's lock and request a rebind. executeBindings takes and clears the bits, then writes
 * four colors whenever bit 0x1 or 0x2 is present. The constructor fills a seven-slot array from
 * the inflated tree, keeps the views it recolors, and calls invalidateAll so the first pass runs.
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

public class FragmentSignupStep2BindingImpl extends FragmentSignupStep2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The container, submit button and resend-code view have ids but no expressions, so they take
    // slots 4 to 6 after the four recolored slots 0 to 3.
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.btn_submit, 5);
    sViewsWithIds.put(R.id.resend_code, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextViewCustom mboundView1;
  @NonNull
  private final View mboundView3;

  public FragmentSignupStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentSignupStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditTextCustom) bindings[2]
        , (TextViewCustom) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextViewCustom) bindings[6]
        );
    // Clears each mapped view's tag once it has been found, here and for the three private views
    // below.
    this.acGetRegisterCodeEtCode.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextViewCustom) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Makes sure the root and other views get colors even when no theme is ever set; they then
    // receive zero colors.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all flags with 0x2, the full-refresh bit, which the 0x3 mask in
        // executeBindings always accepts.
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
      // A value that is not an AppTheme throws ClassCastException here. Other ids return false and
      // change nothing.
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
      // Sets bit 0x1, then notifies listeners for property 1 and schedules the pass that reads the
      // new theme.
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
      // The snapshot and reset happen inside the lock. A theme set while views are being updated
      // raises a new bit and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppTheme appTheme = mAppTheme;
    int appThemeColorPrimarycolorTextGrayDark = 0;
    int appThemeColorPrimary = 0;
    int appThemeColorPrimaryDim = 0;
    int appThemeColorTextGrayLight = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // If the theme is null, all four colors stay 0. The root and the view in slot 3
                // get transparent ColorDrawables and the text becomes transparent.
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorTextGrayDark
                    appThemeColorPrimarycolorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorPrimaryDim
                    appThemeColorPrimaryDim = appTheme.colorPrimaryDim;
                    // read appTheme.colorTextGrayLight
                    appThemeColorTextGrayLight = appTheme.colorTextGrayLight;
                }
    }
    // Example: invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 is nonzero. So the root takes
    // colorPrimaryDim, slot 3 takes colorPrimary, both texts take colorTextGrayDark, and the hint
    // takes colorTextGrayLight.
    if ((dirtyFlags & 0x3L) != 0) {

        this.acGetRegisterCodeEtCode.setTextColor(appThemeColorPrimarycolorTextGrayDark);
        this.acGetRegisterCodeEtCode.setHintTextColor(appThemeColorTextGrayLight);
        ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(appThemeColorPrimaryDim));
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
