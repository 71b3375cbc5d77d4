/*
 * Abstract data-binding base for the cash-out button pair: a cancel button, a continue button that
 * is a ProgressButtonView, and their container. It stores five bindable inputs (two texts, an
 * enabled flag and two click callbacks). A subclass implements the setters to schedule view
 * updates, while the getters here return the stored values. Every static inflate and bind overload
 * reaches ViewDataBinding with this layout, and the shorter ones use the default binding
 * component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LayoutCashOutButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressButtonView btnContinue;

  @NonNull
  public final ConstraintLayout clContainer;

  @Bindable
  protected String mCancelText;

  /**
   * Boxed so it may be null; the subclass unboxes null to false, which leaves continue disabled.
   */
  @Bindable
  protected Boolean mContinueIsEnabled;

  @Bindable
  protected String mContinueText;

  /**
   * A null callback makes a cancel tap do nothing, and the same holds for the continue callback
   * below.
   */
  @Bindable
  protected Function0<Unit> mOnCancelClickListener;

  @Bindable
  protected Function0<Unit> mOnContinueClickListener;

  protected LayoutCashOutButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, ProgressButtonView btnContinue, ConstraintLayout clContainer) {
    // The subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.clContainer = clContainer;
  }

  public abstract void setCancelText(@Nullable String cancelText);

  public String getCancelText() {
    return mCancelText;
  }

  public abstract void setContinueIsEnabled(@Nullable Boolean continueIsEnabled);

  public Boolean getContinueIsEnabled() {
    return mContinueIsEnabled;
  }

  public abstract void setContinueText(@Nullable String continueText);

  public String getContinueText() {
    return mContinueText;
  }

  public abstract void setOnCancelClickListener(@Nullable Function0<Unit> onCancelClickListener);

  @Nullable
  public Function0<Unit> getOnCancelClickListener() {
    return mOnCancelClickListener;
  }

  public abstract void setOnContinueClickListener(@Nullable
      Function0<Unit> onContinueClickListener);

  @Nullable
  public Function0<Unit> getOnContinueClickListener() {
    return mOnContinueClickListener;
  }

  @NonNull
  public static LayoutCashOutButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so the caller supplies only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCashOutButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCashOutButtonsBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout for the result to be this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCashOutButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it.
    return ViewDataBinding.<LayoutCashOutButtonsBinding>inflateInternal(inflater, R.layout.layout_cash_out_buttons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCashOutButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCashOutButtonsBinding>inflateInternal(inflater, R.layout.layout_cash_out_buttons, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCashOutButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's id.
    return (LayoutCashOutButtonsBinding)bind(component, view, R.layout.layout_cash_out_buttons);
  }
}
