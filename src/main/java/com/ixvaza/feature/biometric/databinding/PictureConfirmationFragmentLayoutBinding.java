/*
 * Declares the typed views and the bindable view model for the picture confirmation layout:
 * confirm and retry buttons, a back image button, the picture and the root. Static factories
 * inflate picture_confirmation_fragment_layout or bind an existing view of it, and each one ends
 * in ViewDataBinding.inflateInternal or bind. The subclass fills the fields through the protected
 * constructor and implements setViewModel.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel;

public abstract class PictureConfirmationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bRetry;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final ImageView ivPicture;

  /**
   * The subclass reads this when loading the picture and when a button is clicked; it is null
   * until setViewModel is called.
   */
  @Bindable
  protected PictureConfirmationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed values the base class tracks for this layout; the
   * views arrive in a fixed order.
   */
  protected PictureConfirmationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bConfirm, Button bRetry, ConstraintLayout clRoot,
      ImageButton ibBackButtom, ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bConfirm = bConfirm;
    this.bRetry = bRetry;
    this.clRoot = clRoot;
    this.ibBackButtom = ibBackButtom;
    this.ivPicture = ivPicture;
  }

  public abstract void setViewModel(@Nullable PictureConfirmationViewModel viewModel);

  @Nullable
  public PictureConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PictureConfirmationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil; the overloads that take a
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureConfirmationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PictureConfirmationFragmentLayoutBinding>inflateInternal(inflater, R.layout.picture_confirmation_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PictureConfirmationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureConfirmationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached and gets no parent layout
    // params.
    return ViewDataBinding.<PictureConfirmationFragmentLayoutBinding>inflateInternal(inflater, R.layout.picture_confirmation_fragment_layout, null, false, component);
  }

  public static PictureConfirmationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PictureConfirmationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of picture_confirmation_fragment_layout; the base bind
    // result is cast to this type.
    return (PictureConfirmationFragmentLayoutBinding)bind(component, view, R.layout.picture_confirmation_fragment_layout);
  }
}
