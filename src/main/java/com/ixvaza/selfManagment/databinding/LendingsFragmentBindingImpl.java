/*
 * Drives the lendings WebView from the view model's lendingsUrl observable. setViewmodel, a
 * whole-object change of lendingsUrl, and invalidateAll each set a bit in mDirtyFlags and ask for
 * a rebind; executeBindings then swaps the flags out, re-registers on the current lendingsUrl and
 * hands its value to setUpWebView. Flag access is guarded by the instance lock.
 */
package com.ixvaza.selfManagment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.network.host.Host;
import com.ixvaza.selfManagment.BR;
import com.ixvaza.selfManagment.ui.lendings.viewmodel.LendingsViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

import app.state.ObservableValue;

public class LendingsFragmentBindingImpl extends LendingsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // Bit 0: lendingsUrl changed, bit 1: view model set, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public LendingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 slots filled by mapBindings hold the root ConstraintLayout at index 0 and the WebView
    // at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LendingsFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // One observed field slot, index 0, which holds the lendingsUrl registration.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (WebView) bindings[1]
        );
    this.clRoot.setTag(null);
    this.webview.setTag(null);
    setRootTag(root);
    // Bit 2 from invalidateAll makes the first pass call setUpWebView, even with no view model
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any earlier bits; since every bit leads to the same full pass, nothing is lost.
      mDirtyFlags = 4L;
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
    // Only BR.viewmodel is accepted; BR.viewModel returns false here.
    if (BR.viewmodel == variableId) {
      setViewmodel((com.ixvaza.selfManagment.ui.lendings.viewmodel.LendingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable LendingsViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, so every other localFieldId returns false.
        return onLendingsUrlChanged((ObservableValue<Host>) object, fieldId);
    }
    return false;
  }
  private boolean onLendingsUrlChanged(ObservableValue<Host> LendingsUrl, int fieldId) {
    // Only a whole-object change marks bit 0; other field ids are ignored.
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
      // Snapshot and reset under the lock, so changes made during the pass are kept for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Host viewmodelLendingsUrlValue = null;
    ObservableValue<Host> viewmodelLendingsUrl = null;
    LendingsViewModel viewmodel = mViewmodel;

    // Example: a lendingsUrl change alone gives dirtyFlags 1, and 1 & 0x7 is 1, so the value is
    // read again.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewmodel != null) {
          // read viewmodel.lendingsUrl
          viewmodelLendingsUrl = viewmodel.getLendingsUrl();
        }
        // Re-registering each pass moves the listener to the current view model's lendingsUrl, or
        // removes it when that is null.
        updateLiveDataRegistration(0, viewmodelLendingsUrl);

        if (viewmodelLendingsUrl != null) {
          // read viewmodel.lendingsUrl.value
          viewmodelLendingsUrlValue = viewmodelLendingsUrl.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Receives null if the view model, lendingsUrl or its value is null.
      BindingAdaptersKt.setUpWebView(this.webview, viewmodelLendingsUrlValue);
    }
  }
}
