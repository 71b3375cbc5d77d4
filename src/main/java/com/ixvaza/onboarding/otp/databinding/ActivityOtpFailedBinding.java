/*
 * Declares the binding type for the activity_otp_failed layout and exposes its otpNavHost
 * container. Its static inflate and bind entry points all resolve to that one layout id.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.onboarding.otp.R;

public abstract class ActivityOtpFailedBinding extends ViewDataBinding {
  public final FragmentContainerView otpNavHost;

  protected ActivityOtpFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView otpNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otpNavHost = otpNavHost;
  }

  public static ActivityOtpFailedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
    // ones, so both paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOtpFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpFailedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_otp_failed, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityOtpFailedBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_otp_failed, null, false, component);
  }

  public static ActivityOtpFailedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpFailedBinding bind(View view, Object component) {
    // The cast holds because the mapper builds ActivityOtpFailedBindingImpl for this layout. A
    // root carrying a different layout tag makes the mapper throw instead.
    return (ActivityOtpFailedBinding)bind(component, view, R.layout.activity_otp_failed);
  }
}
