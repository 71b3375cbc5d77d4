/*
 * Holds typed references to the root, step number, title and description views of the help step
 * layout, plus three nullable String variables: number, title and description. The variables can
 * only be written through abstract setters, so a concrete binding decides how a new value marks
 * itself dirty and reaches the views, while the getters just return the last stored value. Static
 * factories inflate layout_help_step or wrap a view already inflated from it.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public abstract class LayoutHelpStepBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStepRoot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvStepNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable fields are read by the getters below and written by implementations of the abstract
   * setters.
   */
  @Bindable
  protected String mDescription;

  @Bindable
  protected String mNumber;

  @Bindable
  protected String mTitle;

  protected LayoutHelpStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStepRoot, TextView tvDescription, AppCompatTextView tvStepNumber,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStepRoot = clStepRoot;
    this.tvDescription = tvDescription;
    this.tvStepNumber = tvStepNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding can flag the change and request a rebind; null is allowed.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setNumber(@Nullable String number);

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutHelpStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHelpStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpStepBinding>inflateInternal(inflater, R.layout.layout_help_step, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHelpStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root view to its parent.
    return ViewDataBinding.<LayoutHelpStepBinding>inflateInternal(inflater, R.layout.layout_help_step, null, false, component);
  }

  public static LayoutHelpStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHelpStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_help_step for the cast to hold.
    return (LayoutHelpStepBinding)bind(component, view, R.layout.layout_help_step);
  }
}
