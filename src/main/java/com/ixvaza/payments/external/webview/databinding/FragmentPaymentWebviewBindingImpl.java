/*
 * Concrete binding for fragment_payment_webview that declares no variables or expressions, so its
 * rebind cycle tracks a single dirty bit. The constructor gathers the mapped views through
 * mapBindings and hands them to the abstract parent. It then calls invalidateAll, which marks the
 * binding dirty and requests a rebind. Later, executeBindings clears the flag without writing to
 * any view, and every read or write of the flag locks on the instance.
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

public class FragmentPaymentWebviewBindingImpl extends FragmentPaymentWebviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the WebView in slot 1 of the bindings array; slot 0 is the root, which is why
    // mapBindings is given a count of 2.
    sViewsWithIds.put(R.id.paymentWebView, 1);
  }

  public FragmentPaymentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentPaymentWebviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (WebView) bindings[1]
        );
    // Clears the root layout's tag after mapping, and setRootTag then records this binding on the
    // root view.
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
    // Returns true for any id and stores nothing, since this binding has no variables.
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
      // Only resets the dirty flag, because no expression writes to the views.
      mDirtyFlags = 0;
    }
  }
}
