/*
 * Abstract binding type for the signature_fragment layout. It holds final references to the amount
 * and installment texts, the continue button, the clear control, the signature view and its
 * background, and the disclaimer, along with the SignatureViewModel variable. The concrete
 * subclass implements setViewModel and writes mViewModel. getViewModel only reads that field back
 * and returns null until a model is set. All static inflate and bind overloads resolve through
 * R.layout.signature_fragment.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.signatureImplementation.R;
import com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel;
import com.ixvaza.view.signatureview.SignatureView;

public abstract class SignatureFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView amountTV;

  @NonNull
  public final AppCompatTextView clearSignatureImageView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final AppCompatTextView installmentsTV;

  @NonNull
  public final View signatureBackground;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final AppCompatTextView tvSignatureDisclaimer;

  @Bindable
  protected SignatureViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * SignatureFragmentBindingImpl passes 1, for the view model's canContinue value.
   */
  protected SignatureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amountTV, AppCompatTextView clearSignatureImageView,
      AppCompatButton continueBtn, AppCompatTextView installmentsTV, View signatureBackground,
      SignatureView signatureView, AppCompatTextView tvSignatureDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.clearSignatureImageView = clearSignatureImageView;
    this.continueBtn = continueBtn;
    this.installmentsTV = installmentsTV;
    this.signatureBackground = signatureBackground;
    this.signatureView = signatureView;
    this.tvSignatureDisclaimer = tvSignatureDisclaimer;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable SignatureViewModel viewModel);

  @Nullable
  public SignatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignatureFragmentBinding>inflateInternal(inflater, R.layout.signature_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<SignatureFragmentBinding>inflateInternal(inflater, R.layout.signature_fragment, null, false, component);
  }

  public static SignatureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignatureFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on DataBinderMapperImpl, which builds a SignatureFragmentBindingImpl only
    // when the tag is layout/signature_fragment_0.
    return (SignatureFragmentBinding)bind(component, view, R.layout.signature_fragment);
  }
}
