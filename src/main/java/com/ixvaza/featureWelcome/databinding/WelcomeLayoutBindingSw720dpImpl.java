/*
 * Binds the sw720dp variant of welcome_layout, chosen when the root carries the layout-sw720dp
 * tag. Its logic matches WelcomeLayoutBindingImpl, except that the register button is cast to
 * AppCompatButton before its visibility is set from viewmodel.canRegister. mDirtyFlags holds
 * pending work. setViewmodel, invalidateAll and canRegister changes set bits, and executeBindings
 * swaps them to zero under the lock before it reads the view model and updates the button. Changes
 * to one variant do not reach the other.
 */
package com.ixvaza.featureWelcome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureWelcome.BR;
import com.ixvaza.featureWelcome.R;
import com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

import app.state.ObservableValue;

public class WelcomeLayoutBindingSw720dpImpl extends WelcomeLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers in the bindings array: slot 0 is the root ScrollView, slot 1 is register, and
    // slots 2 to 5 are the listed views.
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.description, 4);
    sViewsWithIds.put(R.id.alreadyRegistered, 5);
  }
  @NonNull
  private final ScrollView mboundView0;

  /**
   * All bits set at creation, so hasPendingBindings is true until the constructor's invalidateAll
   * replaces it with 4.
   */
  private long mDirtyFlags = -1L;

  public WelcomeLayoutBindingSw720dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array holds 6 views, indexed 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WelcomeLayoutBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single observed field, local id 0, is viewmodel.canRegister.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.register.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 (value 4) forces the next executeBindings to re-read everything, since its mask
        // 0x7 includes that bit.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left set means executeBindings has not yet run since the last change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only BR.viewmodel; every other id leaves the binding unchanged and returns false.
    if (BR.viewmodel == variableId) {
      setViewmodel((com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x2 records that the view model reference was replaced.
      this.mDirtyFlags |= 2;
    }
    // Observers of the binding learn of the new viewmodel, then requestRebind queues
    // executeBindings.
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the canRegister observable registered during executeBindings.
        return onChangeViewmodelCanRegister((ObservableValue<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelCanRegister(ObservableValue<java.lang.Boolean> ViewmodelCanRegister, int fieldId) {
    // Bit 0x1 is set only for a whole-object change (BR._all); other field ids return false and
    // leave the flags as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags inside the lock lets changes that arrive during the update
      // mark fresh bits for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewmodelGetCanRegisterGetValue = null;
    com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel viewmodel = mViewmodel;
    ObservableValue<java.lang.Boolean> viewmodelCanRegister = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelGetCanRegisterGetValue = false;

    // Masking with 0x7 means a change to any of the three flags triggers the reads below.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.canRegister
                    viewmodelCanRegister = viewmodel.getCanRegister();
                }
                // Registering even a null value drops the observer on the previous canRegister, so
                // an old view model stops changing the button.
                updateLiveDataRegistration(0, viewmodelCanRegister);


                if (viewmodelCanRegister != null) {
                    // read viewmodel.canRegister.getValue()
                    viewmodelGetCanRegisterGetValue = viewmodelCanRegister.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.canRegister.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelGetCanRegisterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelGetCanRegisterGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The base class types register as View, so this variant casts it to AppCompatButton before
      // setting its visibility.
      com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone((AppCompatButton) this.register, androidxDatabindingViewDataBindingSafeUnboxViewmodelGetCanRegisterGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewmodel.canRegister
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
    flag mapping end*/
}
