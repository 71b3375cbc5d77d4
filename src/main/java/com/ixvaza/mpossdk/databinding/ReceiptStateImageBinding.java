/*
 * Declares the binding for the receipt_state_image layout, which has no bindable variables and
 * exposes three views with ids directly as public final fields. The protected constructor receives
 * those views already located by the subclass and only stores them, so callers reach the container
 * and its two images without searching the hierarchy. The static inflate and bind overloads all
 * end in ViewDataBinding with the receipt_state_image layout id. The plain overloads pass the
 * default binding component, and the deprecated ones let the caller supply one.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class ReceiptStateImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout receiptState;

  @NonNull
  public final ImageView receiptStateImage;

  @NonNull
  public final ImageView receiptTickView;


  protected ReceiptStateImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout receiptState,
      ImageView receiptStateImage,
      ImageView receiptTickView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The three references are fixed for the life of the binding; no setter exists to swap them.
    this.receiptState = receiptState;
    this.receiptStateImage = receiptStateImage;
    this.receiptTickView = receiptTickView;
  }

  @NonNull
  public static ReceiptStateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptStateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptStateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReceiptStateImageBinding>inflateInternal(inflater, R.layout.receipt_state_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReceiptStateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back unattached and no
    // parent layout params are applied.
    return ViewDataBinding.<ReceiptStateImageBinding>inflateInternal(inflater, R.layout.receipt_state_image, null, false, component);
  }

  public static ReceiptStateImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptStateImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view instead of inflating; the cast expects the binding resolved
    // for the receipt_state_image layout id.
    return (ReceiptStateImageBinding)bind(component, view, R.layout.receipt_state_image);
  }
}
