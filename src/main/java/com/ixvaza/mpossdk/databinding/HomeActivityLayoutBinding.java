/*
 * Declares the data-binding type for home_activity_layout, exposing the app bar, toolbar, fragment
 * container, bottom navigator and a ConstraintLayout as fields, with a HomeViewModel as the layout
 * variable. Instances come from ViewDataBinding, which resolves the concrete subclass from the
 * layout id. The public factories route there with either DataBindingUtil's default component or
 * an explicit one. Subclasses implement setHomeViewModel, while the getter reads the shared field.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import main.view.home2.HomeViewModel;

public abstract class HomeActivityLayoutBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final BottomNavigationView bottomNavigator;

  public final ConstraintLayout clRoot;

  public final FrameLayout fragmentContainer;

  public final Toolbar toolbar;

  /**
   * Marked bindable so data binding treats it as the layout variable; subclasses write it in
   * setHomeViewModel.
   */
  @Bindable
  protected HomeViewModel mHomeViewModel;

  protected HomeActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BottomNavigationView bottomNavigator, ConstraintLayout clRoot,
      FrameLayout fragmentContainer, Toolbar toolbar) {
    // _localFieldCount sizes the base class's table of observed fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomNavigator = bottomNavigator;
    this.clRoot = clRoot;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public abstract void setHomeViewModel(HomeViewModel homeViewModel);

  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  public static HomeActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and binds it through the component in one step,
    // returning the subclass instance for this layout id.
    return ViewDataBinding.<HomeActivityLayoutBinding>inflateInternal(inflater, R.layout.home_activity_layout, root, attachToRoot, component);
  }

  public static HomeActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<HomeActivityLayoutBinding>inflateInternal(inflater, R.layout.home_activity_layout, null, false, component);
  }

  public static HomeActivityLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityLayoutBinding bind(View view, Object component) {
    // The static ViewDataBinding.bind resolves the binding for an already inflated view by layout
    // id. The cast expects view to come from home_activity_layout.
    return (HomeActivityLayoutBinding)bind(component, view, R.layout.home_activity_layout);
  }
}
