/*
 * Declares the data-binding view holder for an activity layout that holds a toolbar inside an app
 * bar and a FrameLayout container, while a subclass supplies the binding logic. The non-deprecated
 * factories fill in DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass this layout's id to ViewDataBinding's inflateInternal or bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SingleFragmentActivityLayoutWithToolbarBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ConstraintLayout clRoot;

  public final FrameLayout flContainer;

  public final Toolbar toolbar;

  /**
   * Subclasses pass in the views already located in the inflated hierarchy, and _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected SingleFragmentActivityLayoutWithToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clRoot,
      FrameLayout flContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clRoot = clRoot;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
  }

  public static SingleFragmentActivityLayoutWithToolbarBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SingleFragmentActivityLayoutWithToolbarBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SingleFragmentActivityLayoutWithToolbarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this layout through the data binding library and returns its binding. The view is
   * attached to root only when attachToRoot is true.
   */
  @Deprecated
  public static SingleFragmentActivityLayoutWithToolbarBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<SingleFragmentActivityLayoutWithToolbarBinding>inflateInternal(inflater, R.layout.single_fragment_activity_layout_with_toolbar, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with no parent, so the new hierarchy is left unattached.
   */
  @Deprecated
  public static SingleFragmentActivityLayoutWithToolbarBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<SingleFragmentActivityLayoutWithToolbarBinding>inflateInternal(inflater, R.layout.single_fragment_activity_layout_with_toolbar, null, false, component);
  }

  /**
   * Casts the ViewDataBinding that the library's bind produces for view under this layout id, so
   * view must be the root of this layout.
   */
  @Deprecated
  public static SingleFragmentActivityLayoutWithToolbarBinding bind(View view,
      Object component) {
    return (SingleFragmentActivityLayoutWithToolbarBinding)bind(component, view, R.layout.single_fragment_activity_layout_with_toolbar);
  }
}
