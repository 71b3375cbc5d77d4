/*
 * Declares the typed view references and the bindable QrSuccessViewModel holder for the
 * success_fragment layout, and leaves the update logic to a subclass that implements setViewmodel.
 * Callers get instances through inflate or bind, which pass the layout ID and a binding component
 * to ViewDataBinding. They then attach a viewmodel, whose state drives the views.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.ralmevik.QrSuccessViewModel;

public abstract class SuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView imageSmall;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final AppCompatTextView textMedium;

  @NonNull
  public final AppCompatTextView textSmall;

  @NonNull
  public final AppCompatImageView tickView;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final AppCompatTextView tvPaymentClient;

  @NonNull
  public final AppCompatTextView tvPaymentClientPrefixText;

  @Bindable
  protected QrSuccessViewModel mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values the subclass watches. The
   * view arguments come from the subclass's mapping of the inflated tree.
   */
  protected SuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineTop, AppCompatImageView imageSmall, ConstraintLayout successLayout,
      AppCompatTextView textMedium, AppCompatTextView textSmall, AppCompatImageView tickView,
      AppCompatTextView total, AppCompatTextView tvPaymentClient,
      AppCompatTextView tvPaymentClientPrefixText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTop = guidelineTop;
    this.imageSmall = imageSmall;
    this.successLayout = successLayout;
    this.textMedium = textMedium;
    this.textSmall = textSmall;
    this.tickView = tickView;
    this.total = total;
    this.tvPaymentClient = tvPaymentClient;
    this.tvPaymentClientPrefixText = tvPaymentClientPrefixText;
  }

  /**
   * In SuccessFragmentBindingImpl this stores the viewmodel, marks the bindings dirty and
   * schedules a rebind, so the total text and the click target follow the new viewmodel.
   */
  public abstract void setViewmodel(@Nullable QrSuccessViewModel viewmodel);

  @Nullable
  public QrSuccessViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads supply DataBindingUtil's default component, which is null unless one
    // has been set, so they behave like the explicit-component versions called with that value.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.success_fragment and returns the binding created for it.
    // It adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<SuccessFragmentBinding>inflateInternal(inflater, R.layout.success_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuccessFragmentBinding>inflateInternal(inflater, R.layout.success_fragment, null, false, component);
  }

  public static SuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from success_fragment. The cast is needed
    // because the base bind returns a general ViewDataBinding.
    return (SuccessFragmentBinding)bind(component, view, R.layout.success_fragment);
  }
}
