/*
 * Abstract binding for the receipt_landing_fragment layout. It holds final references to the
 * layout's button, images, texts, guidelines, plain views and animation view, plus one bindable
 * ReceiptLandingViewModel. The constructor only stores the views that the subclass has already
 * located. The view model reaches the layout through setViewModel, which the concrete class
 * implements, and getViewModel reads back the stored field. The static inflate and bind overloads
 * follow the same delegation as the activity binding but use R.layout.receipt_landing_fragment,
 * and the mapper builds ReceiptLandingFragmentBindingImpl for views with the matching tag.
 */
package com.ixvaza.payments.receipt.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvaza.payments.receipt.landing.R;
import com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel;

public abstract class ReceiptLandingFragmentBinding extends ViewDataBinding {

  /**
   * Like every view field here it is final and set once in the constructor, so the reference stays
   * fixed for the life of the binding.
   */
  @NonNull
  public final Button bNext;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineStatusBar;

  @NonNull
  public final AppCompatImageView headerBackground;

  @NonNull
  public final AppCompatImageView iSuccess;

  @NonNull
  public final AppCompatImageView mailIcon;

  @NonNull
  public final AppCompatImageView mailTick;

  @NonNull
  public final AppCompatImageView printIcon;

  @NonNull
  public final AppCompatImageView printTick;

  @NonNull
  public final View printedBackground;

  @NonNull
  public final View sentEmailBackground;

  @NonNull
  public final View separator;

  @NonNull
  public final LottieAnimationView startAnimation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMailName;

  @NonNull
  public final TextView tvPrinterName;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final View vMailBg;

  @NonNull
  public final View vPrintBg;

  @Bindable
  protected ReceiptLandingViewModel mViewModel;

  /**
   * The arguments arrive in the same order as the field declarations. Several share a type (six
   * AppCompatImageView, five TextView, five View, two Guideline), so a subclass that passes two of
   * them out of order still compiles and silently swaps those views.
   */
  protected ReceiptLandingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bNext, ConstraintLayout clRoot, Guideline guideline,
      Guideline guidelineStatusBar, AppCompatImageView headerBackground,
      AppCompatImageView iSuccess, AppCompatImageView mailIcon, AppCompatImageView mailTick,
      AppCompatImageView printIcon, AppCompatImageView printTick, View printedBackground,
      View sentEmailBackground, View separator, LottieAnimationView startAnimation, TextView title,
      TextView tvDescription, TextView tvMailName, TextView tvPrinterName, TextView tvTotalAmount,
      View vMailBg, View vPrintBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bNext = bNext;
    this.clRoot = clRoot;
    this.guideline = guideline;
    this.guidelineStatusBar = guidelineStatusBar;
    this.headerBackground = headerBackground;
    this.iSuccess = iSuccess;
    this.mailIcon = mailIcon;
    this.mailTick = mailTick;
    this.printIcon = printIcon;
    this.printTick = printTick;
    this.printedBackground = printedBackground;
    this.sentEmailBackground = sentEmailBackground;
    this.separator = separator;
    this.startAnimation = startAnimation;
    this.title = title;
    this.tvDescription = tvDescription;
    this.tvMailName = tvMailName;
    this.tvPrinterName = tvPrinterName;
    this.tvTotalAmount = tvTotalAmount;
    this.vMailBg = vMailBg;
    this.vPrintBg = vPrintBg;
  }

  /**
   * Abstract, so the concrete binding decides how the new model is stored and when a rebind is
   * requested. Passing null is allowed.
   */
  public abstract void setViewModel(@Nullable ReceiptLandingViewModel viewModel);

  @Nullable
  public ReceiptLandingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReceiptLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller gets the detached root's
    // binding and must add the view itself.
    return ViewDataBinding.<ReceiptLandingFragmentBinding>inflateInternal(inflater, R.layout.receipt_landing_fragment, null, false, component);
  }

  @NonNull
  public static ReceiptLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still lets LayoutInflater use the parent's layout
    // params without adding the view.
    return ViewDataBinding.<ReceiptLandingFragmentBinding>inflateInternal(inflater, R.layout.receipt_landing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiptLandingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptLandingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding through the mapper by layout id. A view whose tag is not
    // "layout/receipt_landing_fragment_0" makes the mapper throw an IllegalArgumentException.
    return (ReceiptLandingFragmentBinding)bind(component, view, R.layout.receipt_landing_fragment);
  }
}
