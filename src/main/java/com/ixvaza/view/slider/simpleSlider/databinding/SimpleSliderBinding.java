/*
 * Declares the binding for the simple_slider layout. It exposes that layout's ViewPager2 as a
 * final field and provides static factories that either inflate the layout or bind a view already
 * inflated from it. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate
 * R.layout.simple_slider through ViewDataBinding.inflateInternal. bind goes through
 * ViewDataBinding.bind with the same layout id.
 */
package com.ixvaza.view.slider.simpleSlider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvaza.view.slider.simpleSlider.R;

public abstract class SimpleSliderBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  protected SimpleSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Filled once from the views the subclass mapped out of the layout; the field is final, so
    // callers can keep the reference for the life of the binding.
    this.viewPager = viewPager;
  }

  @NonNull
  public static SimpleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleSliderBinding>inflateInternal(inflater, R.layout.simple_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SimpleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is left detached, and the
    // caller must add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<SimpleSliderBinding>inflateInternal(inflater, R.layout.simple_slider, null, false, component);
  }

  public static SimpleSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from simple_slider, so that the lookup for
    // that layout id yields this binding type.
    return (SimpleSliderBinding)bind(component, view, R.layout.simple_slider);
  }
}
