/*
 * Declares the typed views of R.layout.deposit_fragment_layout: a tab strip, a ViewPager, a
 * disclaimer view and an optional detail frame. It has no bindable variables. Two concrete
 * subclasses below fill these fields from differently shaped layouts. The static factories return
 * whichever binding the library builds for the layout id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixvaza.mpossdk.R;

public abstract class DepositFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Nullable because DepositFragmentLayoutBindingImpl passes null here, while
   * DepositFragmentLayoutBindingSw720dpImpl passes a real frame. Check it before use.
   */
  @Nullable
  public final FrameLayout depositDetail;

  @NonNull
  public final View disclaimerDeposits;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;


  /**
   * Subclasses pass views already pulled out of the inflated tree; both shown subclasses pass zero
   * for _localFieldCount because they observe nothing.
   */
  protected DepositFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout depositDetail,
      View disclaimerDeposits,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositDetail = depositDetail;
    this.disclaimerDeposits = disclaimerDeposits;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DepositFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Either shown subclass may come back from inflateInternal, so code working through this type
    // must not assume depositDetail is set.
    return ViewDataBinding.<DepositFragmentLayoutBinding>inflateInternal(inflater, R.layout.deposit_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DepositFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DepositFragmentLayoutBinding>inflateInternal(inflater, R.layout.deposit_fragment_layout, null, false, component);
  }

  public static DepositFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DepositFragmentLayoutBinding)bind(component, view, R.layout.deposit_fragment_layout);
  }
}
