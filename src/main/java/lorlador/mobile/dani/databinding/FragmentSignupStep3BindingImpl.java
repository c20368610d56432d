/*
 * Applies one AppTheme to the third signup step. It colors the text and hints of the first-name,
 * last-name and password fields and the backgrounds of three plain views; the checkboxes and their
 * labels are not themed. setAppTheme and invalidateAll raise bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings takes and clears those bits and, whenever
 * bit 0x1 or 0x2 is present, writes three theme colors to the six recolored views. The constructor
 * fills a thirteen-slot array from the inflated tree, keeps the plain views, and calls
 * invalidateAll so the first pass always runs.
 */
package lorlador.mobile.dani.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public class FragmentSignupStep3BindingImpl extends FragmentSignupStep3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with an id but no expression take slots 7 to 12. Slots 0 to 6 hold the root, the three
    // fields at 1, 3 and 5, and the plain views at 2, 4 and 6.
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.checkbox_mother, 8);
    sViewsWithIds.put(R.id.mother, 9);
    sViewsWithIds.put(R.id.checkbox_father, 10);
    sViewsWithIds.put(R.id.father, 11);
    sViewsWithIds.put(R.id.btn_submit, 12);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final View mboundView2;
  @NonNull
  private final View mboundView4;
  @NonNull
  private final View mboundView6;

  public FragmentSignupStep3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentSignupStep3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Example: lName comes from
    // slot 1, fName from slot 3 and password from slot 5.
    super(bindingComponent, root, 0
        , (TextViewCustom) bindings[12]
        , (AppCompatCheckBox) bindings[10]
        , (AppCompatCheckBox) bindings[8]
        , (LinearLayout) bindings[7]
        , (EditTextCustom) bindings[3]
        , (TextViewCustom) bindings[11]
        , (EditTextCustom) bindings[1]
        , (TextViewCustom) bindings[9]
        , (EditTextCustom) bindings[5]
        );
    // Clears the tag of each mapped view once it has been found, for the three fields and the four
    // private views.
    this.fName.setTag(null);
    this.lName.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (View) bindings[6];
    this.mboundView6.setTag(null);
    this.password.setTag(null);
    setRootTag(root);
    // Makes the first pass run even without a theme. The fields and plain views then receive zero
    // colors.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all flags with the full-refresh bit 0x2, which the 0x3 mask in executeBindings
        // accepts whether or not a theme is set.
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
      // Throws ClassCastException if the value is not an AppTheme. Any id other than 1 returns
      // false.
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
      // Sets bit 0x1 under the lock, notifies property 1 listeners, then requests the rebind that
      // applies the theme.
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
      // Taking and zeroing the flags together under the lock means a theme set during this pass
      // raises a new bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppTheme appTheme = mAppTheme;
    int appThemeColorPrimarycolorTextGrayDark = 0;
    int appThemeColorPrimary = 0;
    int appThemeColorTextGrayLight = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves all three colors at 0. The fields' text and hints become
                // transparent, and the three plain views get transparent ColorDrawables.
                if (appTheme != null) {
                    // read appTheme.colorPrimary
                    appThemeColorPrimary = appTheme.colorPrimary;
                    // read appTheme.colorTextGrayDark
                    appThemeColorPrimarycolorTextGrayDark = appTheme.colorTextGrayDark;
                    // read appTheme.colorTextGrayLight
                    appThemeColorTextGrayLight = appTheme.colorTextGrayLight;
                }
    }
    // Example: after setAppTheme the flags are 0x1, and 0x1 & 0x3 is nonzero. Each of the three
    // fields gets colorTextGrayDark text and a colorTextGrayLight hint, and each plain view gets a
    // colorPrimary background.
    if ((dirtyFlags & 0x3L) != 0) {

        this.fName.setTextColor(appThemeColorPrimarycolorTextGrayDark);
        this.fName.setHintTextColor(appThemeColorTextGrayLight);
        this.lName.setTextColor(appThemeColorPrimarycolorTextGrayDark);
        this.lName.setHintTextColor(appThemeColorTextGrayLight);
        ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(appThemeColorPrimary));
        ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(appThemeColorPrimary));
        ViewBindingAdapter.setBackground(this.mboundView6, Converters.convertColorToDrawable(appThemeColorPrimary));
        this.password.setTextColor(appThemeColorPrimarycolorTextGrayDark);
        this.password.setHintTextColor(appThemeColorTextGrayLight);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appTheme
      flag 1 (0x2L): null
    flag mapping end*/
}
