/*
 * Concrete binding for payment_external_webview_fragment with no variables, so one dirty bit is
 * all the state it tracks. The constructor maps the root and the WebView into a two-slot array and
 * passes them to the parent. It then calls invalidateAll, which sets the bit and requests a
 * rebind. Later, executeBindings clears the bit and changes no view, and the flag is only touched
 * while holding the instance lock.
 */
package com.ixvaza.payments.external.webview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.external.webview.R;

public class PaymentExternalWebviewFragmentBindingImpl extends PaymentExternalWebviewFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at first, so the binding reads as pending before invalidateAll narrows the
   * value to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The WebView goes into slot 1, and the root takes slot 0.
    sViewsWithIds.put(R.id.paymentWebView, 1);
  }

  public PaymentExternalWebviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PaymentExternalWebviewFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (WebView) bindings[1]
        );
    // The root layout's tag is cleared once mapping is done, and setRootTag then stores this
    // binding on the root.
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Accepts any id by returning true, but keeps no value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work here, since there are no expressions to apply to views.
      mDirtyFlags = 0;
    }
  }
}
