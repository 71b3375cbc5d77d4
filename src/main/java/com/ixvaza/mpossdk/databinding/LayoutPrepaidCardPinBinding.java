/*
 * Declares the views and the bindable CardActivationViewModel for the prepaid card PIN layout, and
 * leaves how the view model is applied to a subclass's setViewModel. Every static inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or bind with layout_prepaid_card_pin. When
 * no binding component is passed, they use the default component. The object returned is a
 * concrete subclass such as LayoutPrepaidCardPinBindingImpl.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;

import card.CardActivationViewModel;

public abstract class LayoutPrepaidCardPinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextInputEditText etLastNumbers;

  @NonNull
  public final Flow flow1;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final CardView mcvRoot;

  @NonNull
  public final TextView tvStars;

  /**
   * This class only reads the field. Writing it is left to setViewModel in the subclass, so that
   * the subclass can also mark its bindings dirty. getViewModel returns the last value set, which
   * may be null.
   */
  @Bindable
  protected CardActivationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * LayoutPrepaidCardPinBindingImpl passes 2.
   */
  protected LayoutPrepaidCardPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, TextInputEditText etLastNumbers, Flow flow1, ImageView ivCard,
      CardView mcvRoot, TextView tvStars) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.etLastNumbers = etLastNumbers;
    this.flow1 = flow1;
    this.ivCard = ivCard;
    this.mcvRoot = mcvRoot;
    this.tvStars = tvStars;
  }

  public abstract void setViewModel(@Nullable CardActivationViewModel viewModel);

  @Nullable
  public CardActivationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPrepaidCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout is inflated detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPrepaidCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrepaidCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so when it is true, root receives the inflated
    // view.
    return ViewDataBinding.<LayoutPrepaidCardPinBinding>inflateInternal(inflater, R.layout.layout_prepaid_card_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPrepaidCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPrepaidCardPinBinding>inflateInternal(inflater, R.layout.layout_prepaid_card_pin, null, false, component);
  }

  public static LayoutPrepaidCardPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrepaidCardPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_prepaid_card_pin.
    return (LayoutPrepaidCardPinBinding)bind(component, view, R.layout.layout_prepaid_card_pin);
  }
}
