/*
 * Gives callers a typed handle on the QR onboarding screen's layout, exposing four views (next
 * button, tab strip, toolbar and pager) plus static factories that either inflate
 * R.layout.qr_onboarding_activity_layout or attach to a view that is already inflated. Every
 * factory ends in ViewDataBinding's own inflateInternal or bind. Those build the concrete subclass
 * and return it typed as this base class, so callers can hold either Impl or LandImpl through one
 * type.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixvaza.mpossdk.R;

public abstract class QrOnboardingActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;


  /**
   * The views arrive already looked up by the subclass. _localFieldCount goes straight to
   * ViewDataBinding, where it sizes the table of observed fields.
   */
  protected QrOnboardingActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext,
      TabLayout tabLayout,
      Toolbar toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static QrOnboardingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the process-wide default component from DataBindingUtil, so binding adapters come
    // from whatever was registered there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrOnboardingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrOnboardingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<QrOnboardingActivityLayoutBinding>inflateInternal(inflater, R.layout.qr_onboarding_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QrOnboardingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // taken from one.
    return ViewDataBinding.<QrOnboardingActivityLayoutBinding>inflateInternal(inflater, R.layout.qr_onboarding_activity_layout, null, false, component);
  }

  public static QrOnboardingActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrOnboardingActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that already exists, so nothing is inflated; the library's result is cast to
    // this base type.
    return (QrOnboardingActivityLayoutBinding)bind(component, view, R.layout.qr_onboarding_activity_layout);
  }
}
