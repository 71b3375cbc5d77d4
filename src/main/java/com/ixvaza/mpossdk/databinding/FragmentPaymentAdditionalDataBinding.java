/*
 * Holds the two views of the fragment_payment_additional_data layout, a ConstraintLayout root and
 * a FragmentContainerView, and provides static factories that inflate or bind that layout. It
 * declares no binding variables, so the class only exposes the view references. The non-deprecated
 * inflate and bind overloads look up DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id and
 * cast the result.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.mpossdk.R;

public abstract class FragmentPaymentAdditionalDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  protected FragmentPaymentAdditionalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, FragmentContainerView navHostFragment) {
    // _localFieldCount goes to ViewDataBinding unchanged; the two views are stored as public final
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static FragmentPaymentAdditionalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentAdditionalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentAdditionalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentAdditionalDataBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any parent.
    return ViewDataBinding.<FragmentPaymentAdditionalDataBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_payment_additional_data.
    return (FragmentPaymentAdditionalDataBinding)bind(component, view, R.layout.fragment_payment_additional_data);
  }
}
