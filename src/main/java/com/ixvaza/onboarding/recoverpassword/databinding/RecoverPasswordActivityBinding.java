/*
 * Exposes the views of the recover_password_activity layout as typed fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those overloads hand the layout id to ViewDataBinding, which
 * returns the concrete binding for it.
 */
package com.ixvaza.onboarding.recoverpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.onboarding.recoverpassword.R;

/**
 * Abstract, so that ViewDataBinding's lookup can return the concrete implementation while callers
 * keep using this type.
 */
public abstract class RecoverPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView recoverPasswordNavHost;

  protected RecoverPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView recoverPasswordNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recoverPasswordNavHost = recoverPasswordNavHost;
  }

  @NonNull
  public static RecoverPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component gives the same result as calling the four-argument overload
    // with it directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecoverPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecoverPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.recover_password_activity; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<RecoverPasswordActivityBinding>inflateInternal(inflater, R.layout.recover_password_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecoverPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view stays free-standing until the caller adds
    // it.
    return ViewDataBinding.<RecoverPasswordActivityBinding>inflateInternal(inflater, R.layout.recover_password_activity, null, false, component);
  }

  public static RecoverPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecoverPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from recover_password_activity.
    return (RecoverPasswordActivityBinding)bind(component, view, R.layout.recover_password_activity);
  }
}
