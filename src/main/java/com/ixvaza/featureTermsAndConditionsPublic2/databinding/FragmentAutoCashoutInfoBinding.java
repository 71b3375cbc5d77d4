/*
 * Binding base class for fragment_auto_cashout_info. It holds final references to nine views: the
 * continue and see-receipt buttons, the activation and root containers, the finish button, an
 * image and three text views. It also holds a bindable AutoCashOutInfoViewModel. Subclasses
 * implement setViewModel, while getViewModel returns the stored field. Every static inflate and
 * bind overload hands this layout's id to ViewDataBinding, and the overloads without a component
 * use DataBindingUtil's default.
 */
package com.ixvaza.featureTermsAndConditionsPublic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutInfoViewModel;
import com.ixvaza.featureTermsAndConditionsPublic2.R;

public abstract class FragmentAutoCashoutInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button bContinue;

  @NonNull
  public final Button bSeeReceipt;

  @NonNull
  public final ConstraintLayout clActivation;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibFinish;

  @NonNull
  public final ImageView imageSendMoney;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionBackend;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AutoCashOutInfoViewModel mViewModel;

  /**
   * The generated subclass passes 0 for _localFieldCount because this screen observes no values.
   */
  protected FragmentAutoCashoutInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, Button bSeeReceipt, ConstraintLayout clActivation,
      ConstraintLayout clRoot, ImageButton ibFinish, ImageView imageSendMoney,
      TextView tvDescription, TextView tvDescriptionBackend, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.bSeeReceipt = bSeeReceipt;
    this.clActivation = clActivation;
    this.clRoot = clRoot;
    this.ibFinish = ibFinish;
    this.imageSendMoney = imageSendMoney;
    this.tvDescription = tvDescription;
    this.tvDescriptionBackend = tvDescriptionBackend;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model and requests a rebind; the click handlers read the model
   * when a click happens.
   */
  public abstract void setViewModel(@Nullable AutoCashOutInfoViewModel viewModel);

  @Nullable
  public AutoCashOutInfoViewModel getViewModel() {
    // Returns null until a model is supplied.
    return mViewModel;
  }

  @NonNull
  public static FragmentAutoCashoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCashoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes ViewDataBinding create the concrete binding for this tree.
    return ViewDataBinding.<FragmentAutoCashoutInfoBinding>inflateInternal(inflater, R.layout.fragment_auto_cashout_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoCashoutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCashoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent; the caller adds its root view.
    return ViewDataBinding.<FragmentAutoCashoutInfoBinding>inflateInternal(inflater, R.layout.fragment_auto_cashout_info, null, false, component);
  }

  public static FragmentAutoCashoutInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoCashoutInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it was inflated from this layout.
    return (FragmentAutoCashoutInfoBinding)bind(component, view, R.layout.fragment_auto_cashout_info);
  }
}
