/*
 * Binds signature_fragment to a SignatureViewModel. It enables the continue button from the
 * model's observable canContinue, shows the installment text and its visibility, and sets the
 * included toolbar's title. It also routes signature changes and continue clicks back to the
 * model. Setters and change notifications only set bits in mDirtyFlags and request a rebind;
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. The included toolbar binding receives invalidation, pending checks, the lifecycle owner
 * and execution from this binding.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.signatureImplementation.BR;
import com.ixvaza.payments.additionaldata.signatureImplementation.R;

import app.state.ObservableValue;
import com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding;

public class SignatureFragmentBindingImpl extends SignatureFragmentBinding implements com.ixvaza.payments.additionaldata.signatureImplementation.generated.callback.OnSignedStateChange.Listener, com.ixvaza.payments.additionaldata.signatureImplementation.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine binding slots are used. Slot 0 is the root, 1 is installmentsTV, 2 is signatureView and
    // 3 is continueBtn. Slot 4 is the included centered_title_toolbar inside the root, and slots 5
    // to 8 are the views found by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"centered_title_toolbar"},
        new int[] {4},
        new int[] {com.ixvaza.commonresources.R.layout.centered_title_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amountTV, 5);
    sViewsWithIds.put(R.id.signatureBackground, 6);
    sViewsWithIds.put(R.id.clearSignatureImageView, 7);
    sViewsWithIds.put(R.id.tvSignatureDisclaimer, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding mboundView4;
  // listeners
  @Nullable
  private final com.ixvaza.view.signatureview.SignatureView.OnSignedStateChange mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  /**
   * The bits are 0x1 for a changed canContinue value, 0x2 for a replaced view model and 0x4 for
   * full invalidation. The constructor's invalidateAll replaces this initial value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public SignatureFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SignatureFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[6]
        , (com.ixvaza.view.signatureview.SignatureView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.continueBtn.setTag(null);
    this.installmentsTV.setTag(null);
    this.mboundView4 = (com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding) bindings[4];
    setContainedBinding(this.mboundView4);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.signatureView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new com.ixvaza.payments.additionaldata.signatureImplementation.generated.callback.OnSignedStateChange(this, 1);
    mCallback1 = new com.ixvaza.payments.additionaldata.signatureImplementation.generated.callback.OnClickListener(this, 2);
    // Sets the 0x4 bit, so the first executeBindings installs the two callbacks created just above
    // and sets the toolbar title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The included toolbar is invalidated as well, so its bindings run again along with this one.
    mboundView4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar also counts, even when this binding's own flags are
    // clear.
    if (mboundView4.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Only 0x2 is set. The next pass re-reads canContinue, installment and showInstallment, but
      // skips the 0x4 work of attaching the callbacks and setting the title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the canContinue observable, which executeBindings registers with
      // updateLiveDataRegistration(0, ...).
      case 0 :
        return onChangeViewModelCanContinue((ObservableValue<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCanContinue(ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
    // Only a whole-object change (BR._all) marks 0x1 dirty and returns true. Any other field id
    // returns false and leaves the flags unchanged.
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
      // The flags are copied and reset under the lock. A change that arrives during this pass sets
      // new bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelCanContinue = null;
    com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel viewModel = mViewModel;
    java.lang.String viewModelInstallment = null;
    ObservableValue<java.lang.Boolean> viewModelCanContinueRef = null;
    boolean viewModelShowInstallment = false;

    // The mask 0x7 covers all three bits, so canContinue is re-read when its value, the model or
    // everything has changed.
    if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canContinue
                        viewModelCanContinueRef = viewModel.getCanContinue();
                    }
                    // Field 0 is registered again on each such pass, so after setViewModel the new
                    // model's canContinue is observed instead of the old one.
                    updateLiveDataRegistration(0, viewModelCanContinueRef);

                    if (viewModelCanContinueRef != null) {
                        // read viewModel.canContinue.getValue()
                        viewModelCanContinue = viewModelCanContinueRef.getValue();
                    }
    }
    // The mask 0x6 leaves out the canContinue-only case. installment and showInstallment are not
    // observed, so they are re-read only when the model is set or everything is invalidated.
    if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.installment
                        viewModelInstallment = viewModel.getInstallment();
                        // read viewModel.showInstallment
                        viewModelShowInstallment = viewModel.getShowInstallment();
                    }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // safeUnbox turns a null Boolean, from a missing model or an unset value, into false, so
        // the button is then disabled.
        this.continueBtn.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinue));
    }
    // This block runs only on full invalidation. For example, flags of 0x2 from setViewModel skip
    // it, so the callbacks and the title are set once per invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

        this.continueBtn.setOnClickListener(mCallback1);
        this.mboundView4.setToolbarTitle(getRoot().getResources().getString(R.string.signature_toolbar_title));
        com.ixvaza.view.signatureview.SignatureViewKt.onSignedStateChange(this.signatureView, mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone(this.installmentsTV, viewModelShowInstallment);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installmentsTV, viewModelInstallment);
    }
    // The included toolbar's bindings run last, after its title has been set above.
    executeBindingsOn(mboundView4);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnChange(int sourceId , boolean signed, android.graphics.Bitmap bitmap) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel viewModel = mViewModel;

    // The model is read once into a local, and a signature change that arrives with no model set
    // is dropped.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.onSignedStateChange(signed, bitmap);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel viewModel = mViewModel;

    // Same null guard as the signature callback; the clicked view and sourceId are not used.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.continueRequested();
    }
  }
}
