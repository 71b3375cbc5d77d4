/*
 * Declares the typed view holder for the selfie capture screen. Each final field keeps one view
 * from selfie_verification_fragment_layout, and mViewModel keeps the screen's
 * SelfieValidationViewModel. All the static inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind. Callers therefore get an instance of a concrete subclass instead of
 * constructing one. After creation, the caller hands over the view model through setViewModel.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.selfie.camera.SelfieValidationViewModel;
import com.ixvaza.viewutils.customviews.OverlayWithOval;

public abstract class SelfieVerificationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * One of the two ImageButtons that get click listeners in the subclass. Clicks on it reach
   * backRequested on the view model.
   */
  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final ImageView ivCornerBL;

  @NonNull
  public final ImageView ivCornerBR;

  @NonNull
  public final ImageView ivCornerTL;

  @NonNull
  public final ImageView ivCornerTR;

  /**
   * An ImageButton, not an ImageView. Clicks on it reach onTakePhoto on the view model.
   */
  @NonNull
  public final ImageButton ivShoot;

  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final OverlayWithOval overlay;

  @NonNull
  public final Space sPhoto;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlayEffect;

  /**
   * Null until setViewModel runs. The subclass's click callback reads it at each click, so it can
   * be replaced at any time.
   */
  @Bindable
  protected SelfieValidationViewModel mViewModel;

  /**
   * Stores each view already found in the inflated tree. The subclass passes the views in from its
   * binding array. _localFieldCount is the number of observed local fields, and the subclass
   * passes 0.
   */
  protected SelfieVerificationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PreviewView cameraPreviewView, ConstraintLayout clRoot,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      ImageButton ibBackButtom, ImageView ivCornerBL, ImageView ivCornerBR, ImageView ivCornerTL,
      ImageView ivCornerTR, ImageButton ivShoot, ConstraintLayout llInfo, OverlayWithOval overlay,
      Space sPhoto, TextView tvDescription, TextView tvTitle, View vOverlayEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewView = cameraPreviewView;
    this.clRoot = clRoot;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ibBackButtom = ibBackButtom;
    this.ivCornerBL = ivCornerBL;
    this.ivCornerBR = ivCornerBR;
    this.ivCornerTL = ivCornerTL;
    this.ivCornerTR = ivCornerTR;
    this.ivShoot = ivShoot;
    this.llInfo = llInfo;
    this.overlay = overlay;
    this.sPhoto = sPhoto;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vOverlayEffect = vOverlayEffect;
  }

  /**
   * The subclass stores the model, marks it dirty and asks for a rebind.
   */
  public abstract void setViewModel(@Nullable SelfieValidationViewModel viewModel);

  @Nullable
  public SelfieValidationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelfieVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component, and the view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelfieVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<SelfieVerificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.selfie_verification_fragment_layout, null, false, component);
  }

  @NonNull
  public static SelfieVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelfieVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SelfieVerificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.selfie_verification_fragment_layout, root, attachToRoot, component);
  }

  public static SelfieVerificationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelfieVerificationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout. The cast ties the result to this type.
    return (SelfieVerificationFragmentLayoutBinding)bind(component, view, R.layout.selfie_verification_fragment_layout);
  }
}
