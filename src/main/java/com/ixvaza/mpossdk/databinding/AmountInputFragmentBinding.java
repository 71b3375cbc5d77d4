/*
 * Abstract binding for the amount entry layout. It holds the app bar, toolbar, title, description
 * and money input views, set once by the constructor, and a bindable AmountViewModel exposed
 * through setViewmodel and getViewmodel. Inflating or binding goes through the data binding
 * library with layout amount_input_fragment, which picks the concrete subclass. Overloads without
 * a component use the default one from DataBindingUtil.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;

import app.payments.AmountViewModel;

import viewUtils.MaterialMoneyEditText;

public abstract class AmountInputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialMoneyEditText inputAmountEditText;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until the subclass's setViewmodel stores a model; getViewmodel reads it unchanged.
   */
  @Bindable
  protected AmountViewModel mViewmodel;

  /**
   * _localFieldCount goes to the base class, which sizes its per-field observer tracking from it;
   * the views are stored as given.
   */
  protected AmountInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView description,
      MaterialMoneyEditText inputAmountEditText, TextView inputTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.description = description;
    this.inputAmountEditText = inputAmountEditText;
    this.inputTitle = inputTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so storing the model and refreshing the views from it are left to the concrete
   * subclass.
   */
  public abstract void setViewmodel(@Nullable AmountViewModel viewmodel);

  @Nullable
  public AmountViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AmountInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmountInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmountInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, so the returned object is the concrete
    // subclass. When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<AmountInputFragmentBinding>inflateInternal(inflater, R.layout.amount_input_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AmountInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must attach it.
    return ViewDataBinding.<AmountInputFragmentBinding>inflateInternal(inflater, R.layout.amount_input_fragment, null, false, component);
  }

  public static AmountInputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmountInputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the inflated amount_input_fragment root; the layout id selects the
    // binding class and the result is cast to this type.
    return (AmountInputFragmentBinding)bind(component, view, R.layout.amount_input_fragment);
  }
}
