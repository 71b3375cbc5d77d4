/*
 * Typed view handle for the QR payment screen layout. It holds fields for the total, name, QR
 * image, loader, confirm and cancel controls and more, plus one bindable model of type
 * RalmeVikViewModel. Concrete subclasses receive the looked-up views through the constructor. The
 * static inflate and bind factories create an instance through ViewDataBinding for
 * R.layout.qr_payment_view. Callers set the model through setViewModel, which a subclass
 * implements, and getViewModel only reads back the stored value.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ralmevik.RalmeVikViewModel;
import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.R;
import com.ixvaza.payments.branding.CardBrandAnimationView;

public abstract class QrPaymentViewBinding extends ViewDataBinding {
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final TextView cancelText;

  @Nullable
  public final ConstraintLayout cancelView;

  @NonNull
  public final AppCompatButton confirmButton;

  @Nullable
  public final TextView counter;

  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView qrView;

  @NonNull
  public final TextView saleTotal;

  @NonNull
  public final TextView scanQrText;

  @Nullable
  public final TextView supplementaryInfo;

  /**
   * This is not a view but the binding of an included layout; its own views are reached through
   * this object.
   */
  @Nullable
  public final MaterialToolbarBinding toolbar;

  @Nullable
  public final CardBrandAnimationView viewCardBrandAnimation;

  @Bindable
  protected RalmeVikViewModel mViewModel;


  protected QrPaymentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier,
      TextView cancelText,
      ConstraintLayout cancelView,
      AppCompatButton confirmButton,
      TextView counter,
      Guideline guidelineCenter,
      ProgressBar loader,
      TextView name,
      AppCompatImageView qrView,
      TextView saleTotal,
      TextView scanQrText,
      TextView supplementaryInfo,
      MaterialToolbarBinding toolbar,
      CardBrandAnimationView viewCardBrandAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cancelText = cancelText;
    this.cancelView = cancelView;
    this.confirmButton = confirmButton;
    this.counter = counter;
    this.guidelineCenter = guidelineCenter;
    this.loader = loader;
    this.name = name;
    this.qrView = qrView;
    this.saleTotal = saleTotal;
    this.scanQrText = scanQrText;
    this.supplementaryInfo = supplementaryInfo;
    this.toolbar = toolbar;
    this.viewCardBrandAnimation = viewCardBrandAnimation;
  }

  /**
   * Each concrete subclass provides the body, so how the model is bound can differ per layout
   * variant.
   */
  public abstract void setViewModel(@Nullable RalmeVikViewModel viewModel);

  @Nullable
  public RalmeVikViewModel getViewModel() {
    // Returns whatever was last stored, or null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static QrPaymentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the caller need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrPaymentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the library adds the new root to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<QrPaymentViewBinding>inflateInternal(inflater, R.layout.qr_payment_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QrPaymentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must place the returned root in a container.
    return ViewDataBinding.<QrPaymentViewBinding>inflateInternal(inflater, R.layout.qr_payment_view, null, false, component);
  }

  public static QrPaymentViewBinding bind(@NonNull View view) {
    // Binds an existing view with the default component, without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrPaymentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of qr_payment_view; the library's result is cast to this base
    // type.
    return (QrPaymentViewBinding)bind(component, view, R.layout.qr_payment_view);
  }
}
