/*
 * Defines the abstract data-binding type for the terms_and_condition_layout resource. It holds
 * final references to the layout's seven views and a bindable view-model field, and leaves
 * setViewModel to a concrete subclass. Static inflate and bind factories give callers a typed
 * binding, either by inflating the layout or by wrapping an already inflated view. Each factory
 * hands the work to ViewDataBinding with the default binding component unless the caller passes
 * one.
 */
package com.ixvaza.featureTermsAndConditions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureTermsAndConditions.R;
import com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel;

public abstract class TermsAndConditionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bAccept;

  @NonNull
  public final Button bReject;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewLoadingBar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel, so it stays null until a
   * view model is set.
   */
  @Bindable
  protected TermsAndConditionsViewModel mViewModel;

  /**
   * The view arguments are stored as given; _localFieldCount tells the base class how many
   * observable fields the binding tracks.
   */
  protected TermsAndConditionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bAccept, Button bReject, ConstraintLayout clButtons, ConstraintLayout clContent,
      FrameLayout mainFrame, WebView webView, ProgressBar webViewLoadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bAccept = bAccept;
    this.bReject = bReject;
    this.clButtons = clButtons;
    this.clContent = clContent;
    this.mainFrame = mainFrame;
    this.webView = webView;
    this.webViewLoadingBar = webViewLoadingBar;
  }

  public abstract void setViewModel(@Nullable TermsAndConditionsViewModel viewModel);

  @Nullable
  public TermsAndConditionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TermsAndConditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with DataBindingUtil's default component in place of an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TermsAndConditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsAndConditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so each factory always produces this one layout; root
    // and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<TermsAndConditionLayoutBinding>inflateInternal(inflater, R.layout.terms_and_condition_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TermsAndConditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere and
    // gets no parent layout params.
    return ViewDataBinding.<TermsAndConditionLayoutBinding>inflateInternal(inflater, R.layout.terms_and_condition_layout, null, false, component);
  }

  public static TermsAndConditionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsAndConditionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view that was inflated from this layout, then casts the
    // result to this type.
    return (TermsAndConditionLayoutBinding)bind(component, view, R.layout.terms_and_condition_layout);
  }
}
