/*
 * Declares the binding type for the fragment_critical_operation_otp layout, with nine view
 * references fixed at construction and one bindable ValidateOTPViewModel slot. Static inflate and
 * bind methods all resolve to that layout id, and a concrete subclass supplies setViewModel.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.otp.R;
import com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel;
import com.ixvaza.viewutils.customviews.PinEditText;

public abstract class FragmentCriticalOperationOtpBinding extends ViewDataBinding {
  public final Button btnResendCode;

  public final ConstraintLayout clRoot;

  public final PinEditText etcOtpCode;

  public final AppCompatImageButton ibClose;

  public final AppCompatImageView ivState;

  public final TextView tvDescription;

  public final TextView tvInvalidCode;

  public final TextView tvTimer;

  public final TextView tvTitle;

  @Bindable
  protected ValidateOTPViewModel mViewModel;

  protected FragmentCriticalOperationOtpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnResendCode, ConstraintLayout clRoot,
      PinEditText etcOtpCode, AppCompatImageButton ibClose, AppCompatImageView ivState,
      TextView tvDescription, TextView tvInvalidCode, TextView tvTimer, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResendCode = btnResendCode;
    this.clRoot = clRoot;
    this.etcOtpCode = etcOtpCode;
    this.ibClose = ibClose;
    this.ivState = ivState;
    this.tvDescription = tvDescription;
    this.tvInvalidCode = tvInvalidCode;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  public static FragmentCriticalOperationOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() keeps these overloads equivalent to the
    // deprecated ones that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCriticalOperationOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCriticalOperationOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the new root is added to root, following the usual LayoutInflater
    // rule.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_critical_operation_otp, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentCriticalOperationOtpBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_critical_operation_otp, null, false, component);
  }

  public static FragmentCriticalOperationOtpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCriticalOperationOtpBinding bind(View view,
      Object component) {
    // bind works on a view already inflated from this layout. The mapper rejects a root whose tag
    // is not layout/fragment_critical_operation_otp_0.
    return (FragmentCriticalOperationOtpBinding)bind(component, view, R.layout.fragment_critical_operation_otp);
  }

  /**
   * Abstract, so every concrete binding for this layout must define how the model is stored.
   */
  public abstract void setViewModel(ValidateOTPViewModel viewModel);

  /**
   * Reads mViewModel directly, with no synchronization or null check.
   */
  public ValidateOTPViewModel getViewModel() {
    return mViewModel;
  }
}
