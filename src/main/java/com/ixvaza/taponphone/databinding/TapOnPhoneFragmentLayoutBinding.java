/*
 * Binds the views of the tap_on_phone_fragment_layout resource to typed final fields and holds the
 * view model that the layout reads. Callers get an instance in one of two ways: an inflate
 * overload, which inflates the resource, or bind, which attaches to a view already inflated from
 * it. Both paths go through ViewDataBinding, which builds the concrete subclass and hands it the
 * views. The view references are set once in the constructor; the view model arrives later through
 * setViewModel and is read back with getViewModel.
 */
package com.ixvaza.taponphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.branding.CardBrandAnimationView;
import com.ixvaza.taponphone.R;
import com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel;
import com.ixvaza.viewutils.customviews.RepeatDrawablePatternLayout;

public abstract class TapOnPhoneFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivMasterLogo;

  @NonNull
  public final ImageView ivVisaLogo;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nfcAsset;

  @NonNull
  public final RepeatDrawablePatternLayout peakContainer;

  @NonNull
  public final TextView refundDetail;

  @NonNull
  public final TextView saleTotal;

  @NonNull
  public final CardBrandAnimationView viewCardBrandAnimation;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until that
   * call is made.
   */
  @Bindable
  protected TapOnPhoneViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass watches; the
   * subclass passes 3, one per case in its onFieldChange.
   */
  protected TapOnPhoneFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, TextView descriptionText, FrameLayout fragmentContainer, ImageView ivMasterLogo,
      ImageView ivVisaLogo, ConstraintLayout mainView, TextView name, ImageView nfcAsset,
      RepeatDrawablePatternLayout peakContainer, TextView refundDetail, TextView saleTotal,
      CardBrandAnimationView viewCardBrandAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.descriptionText = descriptionText;
    this.fragmentContainer = fragmentContainer;
    this.ivMasterLogo = ivMasterLogo;
    this.ivVisaLogo = ivVisaLogo;
    this.mainView = mainView;
    this.name = name;
    this.nfcAsset = nfcAsset;
    this.peakContainer = peakContainer;
    this.refundDetail = refundDetail;
    this.saleTotal = saleTotal;
    this.viewCardBrandAnimation = viewCardBrandAnimation;
  }

  /**
   * Abstract so the implementation can also mark the binding dirty and schedule a rebind, rather
   * than just storing the model.
   */
  public abstract void setViewModel(@Nullable TapOnPhoneViewModel viewModel);

  @Nullable
  public TapOnPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TapOnPhoneFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is
    // added to root as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TapOnPhoneFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated view is not attached and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TapOnPhoneFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding built for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<TapOnPhoneFragmentLayoutBinding>inflateInternal(inflater, R.layout.tap_on_phone_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TapOnPhoneFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TapOnPhoneFragmentLayoutBinding>inflateInternal(inflater, R.layout.tap_on_phone_fragment_layout, null, false, component);
  }

  public static TapOnPhoneFragmentLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a tap_on_phone_fragment_layout inflation, or the layout id
    // lookup in the base class will not match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TapOnPhoneFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TapOnPhoneFragmentLayoutBinding)bind(component, view, R.layout.tap_on_phone_fragment_layout);
  }
}
