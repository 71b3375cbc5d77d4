/*
 * Declares the binding type for the deposits_url_fragment layout: it exposes the root
 * ConstraintLayout and the WebView as final fields and holds the DepositsUrlViewModel, while
 * setViewModel is left to DepositsUrlFragmentBindingImpl. The static inflate and bind methods all
 * route through ViewDataBinding with this layout's id, and the module's DataBinderMapperImpl then
 * creates the Impl.
 */
package com.ixvaza.selfManagment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.selfManagment.R;
import com.ixvaza.selfManagment.ui.deposits.viewModel.DepositsUrlViewModel;

public abstract class DepositsUrlFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView webview;

  @Bindable
  protected DepositsUrlViewModel mViewModel;

  protected DepositsUrlFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.webview = webview;
  }

  /**
   * The Impl stores the model, marks dirty bit 1 and requests a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setViewModel(@Nullable DepositsUrlViewModel viewModel);

  @Nullable
  public DepositsUrlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DepositsUrlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The two non-deprecated overloads pass DataBindingUtil's default component to the deprecated
    // ones, which do the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositsUrlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositsUrlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DepositsUrlFragmentBinding>inflateInternal(inflater, R.layout.deposits_url_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DepositsUrlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<DepositsUrlFragmentBinding>inflateInternal(inflater, R.layout.deposits_url_fragment, null, false, component);
  }

  public static DepositsUrlFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositsUrlFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns DepositsUrlFragmentBindingImpl for this layout; a
    // root with a different tag throws there instead.
    return (DepositsUrlFragmentBinding)bind(component, view, R.layout.deposits_url_fragment);
  }
}
