/*
 * Abstract binding for the first help-detail layout, fragment_help_detail_0. It holds the
 * container views and three nested LayoutHelpStepBinding objects for the included step layouts,
 * and it declares no view model. The static inflate and bind methods follow the usual pattern:
 * short overloads pass DataBindingUtil's default component to deprecated ones that call
 * ViewDataBinding.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public abstract class FragmentHelpDetail0Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Each step is a separate binding for an included layout, with its own variables and its own
   * pending bindings.
   */
  @NonNull
  public final LayoutHelpStepBinding step1;

  @NonNull
  public final LayoutHelpStepBinding step2;

  @NonNull
  public final LayoutHelpStepBinding step3;

  /**
   * The three step bindings are stored in the order step1, step2, step3, as given by the subclass.
   */
  protected FragmentHelpDetail0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, LinearLayout llSteps, ScrollView scrollview,
      LayoutHelpStepBinding step1, LayoutHelpStepBinding step2, LayoutHelpStepBinding step3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.llSteps = llSteps;
    this.scrollview = scrollview;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
  }

  @NonNull
  public static FragmentHelpDetail0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpDetail0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpDetail0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpDetail0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_help_detail_0 and returns the binding typed for this layout.
    return ViewDataBinding.<FragmentHelpDetail0Binding>inflateInternal(inflater, R.layout.fragment_help_detail_0, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpDetail0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpDetail0Binding>inflateInternal(inflater, R.layout.fragment_help_detail_0, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpDetail0Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (FragmentHelpDetail0Binding)bind(component, view, R.layout.fragment_help_detail_0);
  }
}
