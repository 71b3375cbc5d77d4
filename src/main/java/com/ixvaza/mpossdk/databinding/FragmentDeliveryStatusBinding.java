/*
 * Declares the views and the bindable CardsViewModel of the fragment_delivery_status layout as a
 * ViewDataBinding subclass, and offers static factories that inflate or bind that layout. The
 * non-deprecated inflate and bind overloads fetch DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with the
 * layout id and cast the result. Subclasses supply setViewModel, and getViewModel returns whatever
 * they stored in mViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import cards.CardsViewModel;

public abstract class FragmentDeliveryStatusBinding extends ViewDataBinding {
  @NonNull
  public final Button bContinue;

  @NonNull
  public final AppCompatButton buttonContact;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibCancel;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView textHelp;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by subclass implementations of setViewModel; getViewModel returns it, and it is null until
   * one is set.
   */
  @Bindable
  protected CardsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches and goes straight to
   * ViewDataBinding; each view is kept as a public final field.
   */
  protected FragmentDeliveryStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, AppCompatButton buttonContact,
      ConstraintLayout clRoot, AppCompatImageButton ibCancel, AppCompatImageView img,
      AppCompatTextView textHelp, TextView tvInstructions, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.buttonContact = buttonContact;
    this.clRoot = clRoot;
    this.ibCancel = ibCancel;
    this.img = img;
    this.textHelp = textHelp;
    this.tvInstructions = tvInstructions;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CardsViewModel viewModel);

  @Nullable
  public CardsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the LayoutInflater rule: when true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryStatusBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast in the two-argument bind assumes the view came from
    // fragment_delivery_status.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryStatusBinding>inflateInternal(inflater, R.layout.fragment_delivery_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryStatusBinding>inflateInternal(inflater, R.layout.fragment_delivery_status, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeliveryStatusBinding)bind(component, view, R.layout.fragment_delivery_status);
  }
}
