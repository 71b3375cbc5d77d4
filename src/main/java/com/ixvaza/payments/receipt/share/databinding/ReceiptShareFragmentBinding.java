/*
 * Declares the binding for the receipt share fragment layout: eleven views found by id and exposed
 * as final fields, plus a bindable ReceiptShareViewModel. Callers get an instance from inflate or
 * bind, which reach ReceiptShareFragmentBindingImpl through ViewDataBinding and the module's
 * mapper. They then hand it the view model with setViewModel, and getViewModel reads back what the
 * subclass stored.
 */
package com.ixvaza.payments.receipt.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.receipt.share.R;
import com.ixvaza.payments.receipt.share.viewmodel.ReceiptShareViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReceiptShareFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so the binding keeps the same
   * view objects for its whole life.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final View bottombarBackgroundV;

  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final CardView cardWhatsappShare;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatButton gobackBtn;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final Guideline verticalcenterGuideline;

  @NonNull
  public final TextInputEditText whatsappNumberEt;

  @NonNull
  public final TextInputLayout whatsappNumberTil;

  /**
   * Stays null until the subclass's setViewModel stores a value. It is protected so that setter
   * can write to it.
   */
  @Bindable
  protected ReceiptShareViewModel mViewModel;

  /**
   * The view arguments are stored in the order listed here, so a subclass must pass its views in
   * exactly this order. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ReceiptShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, View bottombarBackgroundV, AppCompatButton buttonSend,
      CardView cardWhatsappShare, ConstraintLayout clRoot, AppCompatButton gobackBtn,
      AppCompatImageView iconIv, AppCompatTextView tvTitle, Guideline verticalcenterGuideline,
      TextInputEditText whatsappNumberEt, TextInputLayout whatsappNumberTil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.bottombarBackgroundV = bottombarBackgroundV;
    this.buttonSend = buttonSend;
    this.cardWhatsappShare = cardWhatsappShare;
    this.clRoot = clRoot;
    this.gobackBtn = gobackBtn;
    this.iconIv = iconIv;
    this.tvTitle = tvTitle;
    this.verticalcenterGuideline = verticalcenterGuideline;
    this.whatsappNumberEt = whatsappNumberEt;
    this.whatsappNumberTil = whatsappNumberTil;
  }

  @NonNull
  public static ReceiptShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ReceiptShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ReceiptShareFragmentBinding>inflateInternal(inflater, R.layout.receipt_share_fragment, root, attachToRoot, component);
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ReceiptShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReceiptShareFragmentBinding>inflateInternal(inflater, R.layout.receipt_share_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from receipt_share_fragment. A root tagged for another layout
   * makes the mapper throw IllegalArgumentException.
   */
  public static ReceiptShareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ReceiptShareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReceiptShareFragmentBinding)bind(component, view, R.layout.receipt_share_fragment);
  }

  @Nullable
  public ReceiptShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented in the concrete subclass. getViewModel only returns what that implementation
   * stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable ReceiptShareViewModel viewModel);
}
