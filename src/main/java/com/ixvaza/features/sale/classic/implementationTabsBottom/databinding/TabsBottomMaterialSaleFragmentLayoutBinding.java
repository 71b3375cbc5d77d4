/*
 * Declares the shared shape of the two bindings for tabs_bottom_material_sale_fragment_layout: six
 * view references, each set once by a subclass constructor, plus static factories. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. The shorter overloads supply DataBindingUtil's default component. The module mapper
 * picks the concrete subclass to return from the root view's tag.
 */
package com.ixvaza.features.sale.classic.implementationTabsBottom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.classic.implementationTabsBottom.R;

public abstract class TabsBottomMaterialSaleFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Set only by the sw720dp binding. The default binding passes null here, and also for
   * cartDetailContainer and paymentButton, so code shared by both layouts sees null for all three
   * when the default layout is used.
   */
  @NonNull
  public final LinearLayout cartDetail;

  @NonNull
  public final FrameLayout cartDetailContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final View paymentButton;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View vContent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; both subclasses pass
   * 0.
   */
  protected TabsBottomMaterialSaleFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cartDetail, FrameLayout cartDetailContainer,
      FrameLayout flRoot, View paymentButton, ProgressBar pbLoading, View vContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartDetail = cartDetail;
    this.cartDetailContainer = cartDetailContainer;
    this.flRoot = flRoot;
    this.paymentButton = paymentButton;
    this.pbLoading = pbLoading;
    this.vContent = vContent;
  }

  @NonNull
  public static TabsBottomMaterialSaleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabsBottomMaterialSaleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the overload it calls passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabsBottomMaterialSaleFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabsBottomMaterialSaleFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the module mapper, which throws if the view's root tag is missing or names
    // neither variant of this layout.
    return (TabsBottomMaterialSaleFragmentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.tabs_bottom_material_sale_fragment_layout);
  }

  @Deprecated
  @NonNull
  public static TabsBottomMaterialSaleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (TabsBottomMaterialSaleFragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tabs_bottom_material_sale_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabsBottomMaterialSaleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TabsBottomMaterialSaleFragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tabs_bottom_material_sale_fragment_layout, null, false, component);
  }
}
