/*
 * Declares the abstract binding for the pay service voucher layout, holding a public final
 * reference to each of its views and one bindable view model. The static inflate and bind
 * factories build R.layout.fragment_pay_service_voucher with the default or a given binding
 * component and return the subclass as this type. A subclass implements setViewModel to store the
 * model that getViewModel reads back.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.presentation.voucher.PayServicesVoucherViewModel;

public abstract class FragmentPayServiceVoucherBinding extends ViewDataBinding {

  @NonNull
  public final Button bSeeReceipt;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvDetail;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton ibFinish;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOperationNumber;

  @NonNull
  public final TextView tvSuccessText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopBkg;

  /**
   * Null until setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected PayServicesVoucherViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; each view argument is
   * stored as given in the field of the same name.
   */
  protected FragmentPayServiceVoucherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bSeeReceipt, ConstraintLayout clDetail,
      ConstraintLayout clRoot, CardView cvDetail, TextView disclaimerTv, Guideline guideline2,
      ImageButton ibFinish, ImageButton ibShare, AppCompatImageView ivCheck, ImageView ivLogo,
      TextView tvAmount, TextView tvOperationNumber, TextView tvSuccessText, TextView tvTitle,
      View vTopBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bSeeReceipt = bSeeReceipt;
    this.clDetail = clDetail;
    this.clRoot = clRoot;
    this.cvDetail = cvDetail;
    this.disclaimerTv = disclaimerTv;
    this.guideline2 = guideline2;
    this.ibFinish = ibFinish;
    this.ibShare = ibShare;
    this.ivCheck = ivCheck;
    this.ivLogo = ivLogo;
    this.tvAmount = tvAmount;
    this.tvOperationNumber = tvOperationNumber;
    this.tvSuccessText = tvSuccessText;
    this.tvTitle = tvTitle;
    this.vTopBkg = vTopBkg;
  }

  /**
   * Abstract here, so storing the model in mViewModel and scheduling view updates is the
   * subclass's job; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable PayServicesVoucherViewModel viewModel);

  @Nullable
  public PayServicesVoucherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root, and root may be null.
   */
  @NonNull
  public static FragmentPayServiceVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentPayServiceVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that already contains this layout; binds it with the default component.
   */
  @NonNull
  public static FragmentPayServiceVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared inflation path for the overloads above; the fixed layout id keeps the result matching
   * this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentPayServiceVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayServiceVoucherBinding>inflateInternal(inflater, R.layout.fragment_pay_service_voucher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayServiceVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayServiceVoucherBinding>inflateInternal(inflater, R.layout.fragment_pay_service_voucher, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayServiceVoucherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed to the base class bind lookup.
    return (FragmentPayServiceVoucherBinding)bind(component, view, R.layout.fragment_pay_service_voucher);
  }
}
