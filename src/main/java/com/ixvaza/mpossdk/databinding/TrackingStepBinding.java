/*
 * Declares the common shape of a tracking step row: public references to its image layout, top and
 * bottom connector lines, name and description texts and step image, plus the bindable state that
 * a concrete binding renders. The getters read the protected fields, while the abstract setters
 * leave storing, change notification and rebinding to the subclass. Every static inflate and bind
 * method resolves to the tracking_step layout. The overloads without a component pass
 * DataBindingUtil's default component and delegate to the overloads that take one.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.tracking.model.TrackingStep;

import app.tracking.ui.StepStatus;

public abstract class TrackingStepBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout trackingImageLayout;

  @NonNull
  public final View trackingStepBottomLine;

  @NonNull
  public final TextView trackingStepDescription;

  @NonNull
  public final AppCompatImageView trackingStepImage;

  @NonNull
  public final TextView trackingStepName;

  @NonNull
  public final View trackingStepTopLine;

  /**
   * The flags are boxed Booleans and may be null; the implementing binding unboxes a null as
   * false.
   */
  @Bindable
  protected Boolean mIsActive;

  @Bindable
  protected Boolean mIsCompleted;

  @Bindable
  protected Boolean mIsFirstStep;

  @Bindable
  protected Boolean mIsLastStep;

  @Bindable
  protected Boolean mIsPending;

  @Bindable
  protected StepStatus mStepStatus;

  @Bindable
  protected TrackingStep mTrackingStep;

  /**
   * Receives views that the subclass has already cast from its mapped bindings array, in this
   * parameter order. _localFieldCount is the number of observed fields that the base class tracks.
   */
  protected TrackingStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout trackingImageLayout, View trackingStepBottomLine,
      TextView trackingStepDescription, AppCompatImageView trackingStepImage,
      TextView trackingStepName, View trackingStepTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackingImageLayout = trackingImageLayout;
    this.trackingStepBottomLine = trackingStepBottomLine;
    this.trackingStepDescription = trackingStepDescription;
    this.trackingStepImage = trackingStepImage;
    this.trackingStepName = trackingStepName;
    this.trackingStepTopLine = trackingStepTopLine;
  }

  /**
   * Setters are abstract, so a call through this type reaches the implementation, which also
   * schedules the rebind; assigning the fields directly would not update any view.
   */
  public abstract void setIsActive(@Nullable Boolean isActive);

  @Nullable
  public Boolean getIsActive() {
    return mIsActive;
  }

  public abstract void setIsCompleted(@Nullable Boolean isCompleted);

  @Nullable
  public Boolean getIsCompleted() {
    return mIsCompleted;
  }

  public abstract void setIsFirstStep(@Nullable Boolean isFirstStep);

  @Nullable
  public Boolean getIsFirstStep() {
    return mIsFirstStep;
  }

  public abstract void setIsLastStep(@Nullable Boolean isLastStep);

  @Nullable
  public Boolean getIsLastStep() {
    return mIsLastStep;
  }

  public abstract void setIsPending(@Nullable Boolean isPending);

  @Nullable
  public Boolean getIsPending() {
    return mIsPending;
  }

  public abstract void setStepStatus(@Nullable StepStatus stepStatus);

  @Nullable
  public StepStatus getStepStatus() {
    return mStepStatus;
  }

  public abstract void setTrackingStep(@Nullable TrackingStep trackingStep);

  @Nullable
  public TrackingStep getTrackingStep() {
    return mTrackingStep;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static TrackingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackingStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads carry the component through to inflateInternal; the public
    // non-deprecated ones call them with the default component.
    return ViewDataBinding.<TrackingStepBinding>inflateInternal(inflater, R.layout.tracking_step, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrackingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackingStepBinding>inflateInternal(inflater, R.layout.tracking_step, null, false, component);
  }

  @Deprecated
  public static TrackingStepBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated tracking_step layout, because the layout id
    // passed here is fixed.
    return (TrackingStepBinding)bind(component, view, R.layout.tracking_step);
  }
}
