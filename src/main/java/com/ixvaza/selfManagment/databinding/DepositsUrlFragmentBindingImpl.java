/*
 * Keeps the deposits WebView in step with the view model's navigateToDepositsWebView observable.
 * Setting the view model, a change of that observable, or invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the flags, re-registers
 * on the current observable and passes its value to setUpWebView. The flags are read and written
 * under the instance lock.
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
import com.ixvaza.selfManagment.ui.deposits.viewModel.DepositsUrlViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

import app.state.ObservableValue;

public class DepositsUrlFragmentBindingImpl extends DepositsUrlFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // Bit 0: navigateToDepositsWebView changed, bit 1: view model set, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public DepositsUrlFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's tagged views into 2 slots: slot 0 is the root
    // ConstraintLayout and slot 1 the WebView, matching the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DepositsUrlFragmentBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // 1 is the number of observed field slots; slot 0 is the one used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (WebView) bindings[1]
        );
    this.clRoot.setTag(null);
    this.webview.setTag(null);
    setRootTag(root);
    // Ensures the first executeBindings runs with bit 2 set, so the WebView is set up even if no
    // view model is ever assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; bit 2 alone suffices because executeBindings tests all three bits
      // together.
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
    // Returning false for other ids tells the caller this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.ixvaza.selfManagment.ui.deposits.viewModel.DepositsUrlViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DepositsUrlViewModel ViewModel) {
    // The field is written before the flag, so the executeBindings that follows reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onNavigateToDepositsWebViewChanged((ObservableValue<Host.RealHost>) object, fieldId);
    }
    return false;
  }
  private boolean onNavigateToDepositsWebViewChanged(ObservableValue<Host.RealHost> NavigateToDepositsWebView, int fieldId) {
    // Any other fieldId returns false, and no rebind is requested for it.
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
      // Taking and clearing the flags in one locked step means a change arriving while bindings
      // run sets fresh bits for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableValue<Host.RealHost> viewModelNavigateToDepositsWebView = null;
    Host.RealHost viewModelNavigateToDepositsWebViewValue = null;
    DepositsUrlViewModel viewModel = mViewModel;

    // Example: after only setViewModel, dirtyFlags is 2 and 2 & 0x7 is 2, so the observable is
    // read again; a value of 0 skips all the work.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.navigateToDepositsWebView
          viewModelNavigateToDepositsWebView = viewModel.getNavigateToDepositsWebView();
        }
        // Runs even when viewModel is null; passing null drops whatever registration slot 0 held.
        updateLiveDataRegistration(0, viewModelNavigateToDepositsWebView);

        if (viewModelNavigateToDepositsWebView != null) {
          // read viewModel.navigateToDepositsWebView.value
          viewModelNavigateToDepositsWebViewValue = viewModelNavigateToDepositsWebView.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The value passed is null when the view model, its observable or the observable's value is
      // null.
      BindingAdaptersKt.setUpWebView(this.webview, viewModelNavigateToDepositsWebViewValue);
    }
  }
}
