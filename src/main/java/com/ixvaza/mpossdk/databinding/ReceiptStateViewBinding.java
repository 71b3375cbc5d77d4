/*
 * Declares the binding for the receipt_state_view layout, which has no bindable variables and
 * exposes its RecyclerView for sharing methods as a public final field. The protected constructor
 * stores the list handed in by the subclass. All inflate and bind overloads resolve through
 * ViewDataBinding with the receipt_state_view layout id, using the default binding component
 * unless a deprecated overload receives one.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.mpossdk.R;

public abstract class ReceiptStateViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sharingMethodsList;


  protected ReceiptStateViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sharingMethodsList) {
    super(_bindingComponent, _root, _localFieldCount);
    // This binding sets no adapter or items on the list; whatever it shows must be supplied
    // through this field.
    this.sharingMethodsList = sharingMethodsList;
  }

  @NonNull
  public static ReceiptStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReceiptStateViewBinding>inflateInternal(inflater, R.layout.receipt_state_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReceiptStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the layout detached: null parent and attachToRoot false, so no parent layout params
    // are applied.
    return ViewDataBinding.<ReceiptStateViewBinding>inflateInternal(inflater, R.layout.receipt_state_view, null, false, component);
  }

  public static ReceiptStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptStateViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReceiptStateViewBinding)bind(component, view, R.layout.receipt_state_view);
  }
}
