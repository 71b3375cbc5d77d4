/*
 * Holds typed, non-null references to the views of the camera capture layout, plus the view model
 * bound to it. The views include a CameraX PreviewView, overlay and corner views, three
 * guidelines, the shoot and back buttons and the title. The inflate methods build the view tree
 * from the layout resource, and the bind methods wrap one that is already inflated. Overloads
 * without a component pass DataBindingUtil's default. A concrete subclass maps the views into the
 * constructor and implements setViewModel.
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
import com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel;

public abstract class DniVerificationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomOverlay;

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
   * Typed as an ImageView here, while the field of the same name in the manual entry binding is an
   * ImageButton. Code shared by both screens can therefore rely only on ImageView methods.
   */
  @NonNull
  public final ImageView ibBackButtom;

  @NonNull
  public final ImageView ivCornerBL;

  @NonNull
  public final ImageView ivCornerBR;

  @NonNull
  public final ImageView ivCornerTL;

  @NonNull
  public final ImageView ivCornerTR;

  /**
   * The shoot control. Its click reaches the view model's onTakePhoto through the implementation's
   * callback.
   */
  @NonNull
  public final ImageButton ivShoot;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final Space sPhoto;

  @NonNull
  public final View statusBarOverlay;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlayEffect;

  /**
   * Null until setViewModel runs. Subclasses read it directly, and other code reads it through
   * getViewModel.
   */
  @Bindable
  protected DniVerificationViewModel mViewModel;

  /**
   * Stores each view as mapped by the subclass. _localFieldCount is 1 in
   * DniVerificationFragmentLayoutBindingImpl, for the observed photo mode.
   */
  protected DniVerificationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomOverlay, PreviewView cameraPreviewView,
      ConstraintLayout clRoot, Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, ImageView ibBackButtom, ImageView ivCornerBL, ImageView ivCornerBR,
      ImageView ivCornerTL, ImageView ivCornerTR, ImageButton ivShoot, View leftOverlay,
      View rightOverlay, ConstraintLayout rootContent, Space sPhoto, View statusBarOverlay,
      View topOverlay, TextView tvTitle, View vOverlayEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomOverlay = bottomOverlay;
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
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
    this.rootContent = rootContent;
    this.sPhoto = sPhoto;
    this.statusBarOverlay = statusBarOverlay;
    this.topOverlay = topOverlay;
    this.tvTitle = tvTitle;
    this.vOverlayEffect = vOverlayEffect;
  }

  /**
   * In DniVerificationFragmentLayoutBindingImpl, setting a model, or null, marks the binding dirty
   * and schedules a rebind that re-reads the photo mode.
   */
  public abstract void setViewModel(@Nullable DniVerificationViewModel viewModel);

  @Nullable
  public DniVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DniVerificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DniVerificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<DniVerificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.dni_verification_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DniVerificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DniVerificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no layout parameters until it is placed.
    return ViewDataBinding.<DniVerificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.dni_verification_fragment_layout, null, false, component);
  }

  public static DniVerificationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DniVerificationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (DniVerificationFragmentLayoutBinding)bind(component, view, R.layout.dni_verification_fragment_layout);
  }
}
