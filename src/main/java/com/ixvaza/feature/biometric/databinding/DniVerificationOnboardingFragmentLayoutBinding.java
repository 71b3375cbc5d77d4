/*
 * Declares the typed binding contract for the dni_verification_onboarding_fragment_layout layout.
 * It holds final references to twelve of its views and two bindable variables, a Boolean and a
 * DniVerificationOnboardingViewModel. Callers get an instance through the static inflate or bind
 * factories, which all end in ViewDataBinding and produce the concrete subclass. Variables are
 * then supplied through the abstract setters, whose implementation decides how the views react.
 * The views are fixed at construction, while either variable may be replaced or set to null later.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel;

public abstract class DniVerificationOnboardingFragmentLayoutBinding extends ViewDataBinding {
  /**
   * The subclass constructor passes in each view reference from the mapped layout, and the fields
   * are final, so they stay tied to that one inflated hierarchy for the binding's lifetime.
   */
  @NonNull
  public final Button bContinue;

  @NonNull
  public final CheckBox cbTyc;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivContent1Image;

  @NonNull
  public final ImageView ivContent2Image;

  @NonNull
  public final ImageView ivTycLogo;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTyc;

  /**
   * Backing fields for the two layout variables; the getters return them directly, only the
   * subclass setters write them, and both start out null.
   */
  @Bindable
  protected Boolean mHasSuccessScreen;

  @Bindable
  protected DniVerificationOnboardingViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * tracking; the view arguments are stored one-to-one in the fields.
   */
  protected DniVerificationOnboardingFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, CheckBox cbTyc, ConstraintLayout clRoot,
      ImageButton ibBack, ImageView ivContent1Image, ImageView ivContent2Image, ImageView ivTycLogo,
      ImageView previewImage, TextView tvContent1, TextView tvContent2, TextView tvTitle,
      TextView tvTyc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.cbTyc = cbTyc;
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.ivContent1Image = ivContent1Image;
    this.ivContent2Image = ivContent2Image;
    this.ivTycLogo = ivTycLogo;
    this.previewImage = previewImage;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
    this.tvTyc = tvTyc;
  }

  @NonNull
  public static DniVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component, then goes through the two-argument overload, which
    // inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DniVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, and the inflated root is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DniVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path meets here, keyed by this layout's resource id, which is how
    // ViewDataBinding picks the matching concrete binding.
    return ViewDataBinding.<DniVerificationOnboardingFragmentLayoutBinding>inflateInternal(inflater, R.layout.dni_verification_onboarding_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DniVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DniVerificationOnboardingFragmentLayoutBinding>inflateInternal(inflater, R.layout.dni_verification_onboarding_fragment_layout, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout; bind looks up the layout id and the result
   * is cast to this type.
   */
  public static DniVerificationOnboardingFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DniVerificationOnboardingFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DniVerificationOnboardingFragmentLayoutBinding)bind(component, view, R.layout.dni_verification_onboarding_fragment_layout);
  }

  @Nullable
  public Boolean getHasSuccessScreen() {
    return mHasSuccessScreen;
  }

  /**
   * The setters are implemented by the concrete subclass; the getters here only read the protected
   * fields.
   */
  public abstract void setHasSuccessScreen(@Nullable Boolean hasSuccessScreen);

  @Nullable
  public DniVerificationOnboardingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DniVerificationOnboardingViewModel viewModel);
}
