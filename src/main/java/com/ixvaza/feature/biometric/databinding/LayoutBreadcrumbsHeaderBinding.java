/*
 * Declares the typed view fields and the bindable step settings of the breadcrumbs header layout,
 * leaving the setters abstract for the subclass that turns the settings into view state. The
 * static inflate and bind methods create a binding for layout_breadcrumbs_header or attach one to
 * an existing view. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;

public abstract class LayoutBreadcrumbsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivStep1;

  @NonNull
  public final AppCompatImageView ivStep2;

  @NonNull
  public final AppCompatImageView ivStep3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final View vStepLine1;

  @NonNull
  public final View vStepLine2;

  /**
   * The three settings are boxed and nullable. Each getter returns the stored field as is, so it
   * is null until the matching setter has run.
   */
  @Bindable
  protected Boolean mHasSuccessScreen;

  @Bindable
  protected Boolean mNumericBreadcrumbs;

  @Bindable
  protected Integer mActiveStep;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass registers. The
   * view arguments are stored unchanged in the public fields.
   */
  protected LayoutBreadcrumbsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivStep1, AppCompatImageView ivStep2,
      AppCompatImageView ivStep3, TextView tvStep1, TextView tvStep2, TextView tvStep3,
      View vStepLine1, View vStepLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.vStepLine1 = vStepLine1;
    this.vStepLine2 = vStepLine2;
  }

  public abstract void setHasSuccessScreen(@Nullable Boolean hasSuccessScreen);

  @Nullable
  public Boolean getHasSuccessScreen() {
    return mHasSuccessScreen;
  }

  public abstract void setNumericBreadcrumbs(@Nullable Boolean numericBreadcrumbs);

  @Nullable
  public Boolean getNumericBreadcrumbs() {
    return mNumericBreadcrumbs;
  }

  public abstract void setActiveStep(@Nullable Integer activeStep);

  @Nullable
  public Integer getActiveStep() {
    return mActiveStep;
  }

  @NonNull
  public static LayoutBreadcrumbsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBreadcrumbsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, so the caller must add the
    // returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBreadcrumbsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBreadcrumbsHeaderBinding>inflateInternal(inflater, R.layout.layout_breadcrumbs_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBreadcrumbsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBreadcrumbsHeaderBinding>inflateInternal(inflater, R.layout.layout_breadcrumbs_header, root, attachToRoot, component);
  }

  public static LayoutBreadcrumbsHeaderBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from layout_breadcrumbs_header instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBreadcrumbsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBreadcrumbsHeaderBinding)bind(component, view, R.layout.layout_breadcrumbs_header);
  }
}
