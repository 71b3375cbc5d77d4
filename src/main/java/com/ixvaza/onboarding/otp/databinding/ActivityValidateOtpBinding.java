/*
 * Declares the binding type for the activity_validate_otp layout and exposes its otpNavHost
 * container. Every static inflate and bind method targets that single layout id.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.onboarding.otp.R;

public abstract class ActivityValidateOtpBinding extends ViewDataBinding {
  public final FragmentContainerView otpNavHost;

  protected ActivityValidateOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView otpNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otpNavHost = otpNavHost;
  }

  public static ActivityValidateOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, DataBindingUtil.getDefaultComponent() is used, so this
    // overload matches the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityValidateOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidateOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_validate_otp, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityValidateOtpBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a root that belongs to no view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_validate_otp, null, false, component);
  }

  public static ActivityValidateOtpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidateOtpBinding bind(View view, Object component) {
    // The mapper creates ActivityValidateOtpBindingImpl for this layout, which makes the cast
    // valid. A root tag other than layout/activity_validate_otp_0 causes an exception.
    return (ActivityValidateOtpBinding)bind(component, view, R.layout.activity_validate_otp);
  }
}
