/*
 * Declares the binding type for card_pin_notice_fragment_layout. It carries a PinRequestViewModel
 * in a @Bindable field with a getter and leaves the setter to a subclass. Overloads that take no
 * component use DataBindingUtil's default component and forward to the deprecated ones. Those
 * inflate the layout or bind an existing view and return the typed binding.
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
import app.cardpin.PinRequestViewModel;
import com.ixvaza.mpossdk.R;

public abstract class CardPinNoticeFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Protected so the generated subclass can assign it; it stays null until a model is set.
   */
  @Bindable
  protected PinRequestViewModel mViewModel;


  protected CardPinNoticeFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also requests a rebind.
   */
  public abstract void setViewModel(@Nullable PinRequestViewModel viewModel);

  @Nullable
  public PinRequestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardPinNoticeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardPinNoticeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPinNoticeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<CardPinNoticeFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_pin_notice_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardPinNoticeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardPinNoticeFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_pin_notice_fragment_layout, null, false, component);
  }

  public static CardPinNoticeFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPinNoticeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id selects the binding for this layout before the cast.
    return (CardPinNoticeFragmentLayoutBinding)bind(component, view, R.layout.card_pin_notice_fragment_layout);
  }
}
