/*
 * Concrete binding for fragment_comissions, which has no variables or expressions to evaluate. The
 * constructor collects two views through mapBindings: slot 0 is the root and slot 1 is the WebView
 * found by its id. The dirty-flag methods only track whether a rebind is pending; invalidateAll
 * sets a bit and requests a rebind, and executeBindings clears it.
 */
package com.ixvaza.featureCommissionsWebview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCommissionsWebview.R;

public class FragmentComissionsBindingImpl extends FragmentComissionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public FragmentComissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  static {
    sViewsWithIds.put(R.id.commissionsWebView, 1);
  }
  
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  /**
   * Returning true for any id tells the caller the variable was accepted, although nothing is
   * stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  private FragmentComissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (WebView)bindings[1]);
    // Clears the tag on the root layout once it has been used to pick this binding.
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
