/*
 * Typed handle for the card PIN layout: seven view references set once at construction, plus a
 * bindable PinChangeViewModel that the concrete subclass applies. The static inflate overloads
 * create the binding by inflating R.layout.card_pin_fragment_layout. The bind overloads attach to
 * a root that is already inflated. The short forms supply DataBindingUtil's default component and
 * delegate to the longer ones.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.PinTextInput;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.cardpin.PinChangeViewModel;

public abstract class CardPinFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bForgot;

  @NonNull
  public final ProgressButtonView bNext;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final PinTextInput pinInput;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Current view model, null until setViewModel is called. The subclass reads it on every tap and
   * every rebind.
   */
  @Bindable
  protected PinChangeViewModel mViewModel;

  /**
   * The subclass passes 2 as _localFieldCount, one for each observed value: whether advancing is
   * allowed, and the current PIN.
   */
  protected CardPinFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bForgot, ProgressButtonView bNext, ImageButton ibBack,
      PinTextInput pinInput, TextView tvContent, TextView tvError, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bForgot = bForgot;
    this.bNext = bNext;
    this.ibBack = ibBack;
    this.pinInput = pinInput;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the button state and
   * PIN text are re-read from the new model.
   */
  public abstract void setViewModel(@Nullable PinChangeViewModel viewModel);

  @Nullable
  public PinChangeViewModel getViewModel() {
    return mViewModel;
  }

  public static CardPinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardPinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, passing
    // component through.
    return ViewDataBinding.<CardPinFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_pin_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardPinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the layout is always inflated detached.
    return ViewDataBinding.<CardPinFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_pin_fragment_layout, null, false, component);
  }

  public static CardPinFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPinFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of card_pin_fragment_layout.
    return (CardPinFragmentLayoutBinding)bind(component, view, R.layout.card_pin_fragment_layout);
  }
}
