/*
 * Declares a bindable FinishViewModel slot for the new-card-request success layout and offers
 * static methods that inflate or bind that layout. Every inflate and bind overload reaches a
 * ViewDataBinding call with the same layout resource. Those without a component argument use
 * DataBindingUtil's default. No view fields are exposed, so callers work only with the root view
 * and the model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.finish.FinishViewModel;
import com.ixvaza.mpossdk.R;

public abstract class NewCardRequestSuccessLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected FinishViewModel mViewModel;


  protected NewCardRequestSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FinishViewModel viewModel);

  @Nullable
  public FinishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewCardRequestSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewCardRequestSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; delegates to the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCardRequestSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, that parent's layout parameters are applied, and attachToRoot true
    // also adds the view to root.
    return ViewDataBinding.<NewCardRequestSuccessLayoutBinding>inflateInternal(inflater, R.layout.new_card_request_success_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewCardRequestSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<NewCardRequestSuccessLayoutBinding>inflateInternal(inflater, R.layout.new_card_request_success_layout, null, false, component);
  }

  public static NewCardRequestSuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewCardRequestSuccessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the binding type that ViewDataBinding produces for this layout resource.
    return (NewCardRequestSuccessLayoutBinding)bind(component, view, R.layout.new_card_request_success_layout);
  }
}
