/*
 * Declares the binding for the receipt share activity layout, whose only exposed view is the
 * navigation host container. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout, and bind wraps a view that already exists. Each falls back to DataBindingUtil's
 * default component when none is given.
 */
package com.ixvaza.payments.receipt.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.receipt.share.R;

public abstract class ReceiptShareActivityBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass finds by id, and never reassigned.
   */
  @NonNull
  public final FragmentContainerView receiptShareNavHost;

  protected ReceiptShareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView receiptShareNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receiptShareNavHost = receiptShareNavHost;
  }

  @NonNull
  public static ReceiptShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ReceiptShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReceiptShareActivityBinding>inflateInternal(inflater, R.layout.receipt_share_activity, root, attachToRoot, component);
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ReceiptShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<ReceiptShareActivityBinding>inflateInternal(inflater, R.layout.receipt_share_activity, null, false, component);
  }

  public static ReceiptShareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ReceiptShareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from receipt_share_activity. A root
    // tagged for another layout makes the mapper throw instead.
    return (ReceiptShareActivityBinding)bind(component, view, R.layout.receipt_share_activity);
  }
}
