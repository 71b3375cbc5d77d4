/*
 * Declares the binding for the fragment_payment_additional_data_cvv layout, exposing the etCvv
 * EditText and two bindable variables: cvvLength and a CvvInputViewModel. The setters are abstract
 * so the implementing class can mark which bindings become stale. The getters only return the
 * stored fields. The static inflate and bind overloads resolve to this type through the layout id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;
import cvv.CvvInputViewModel;

public abstract class FragmentPaymentAdditionalDataCvvBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCvv;

  /**
   * A boxed Integer, so it is null before setCvvLength is called or whenever null is passed.
   * Readers must handle that case before using it as a length.
   */
  @Bindable
  protected Integer mCvvLength;

  /**
   * Read at click time and during each binding pass, so replacing it changes which viewmodel
   * receives edits and clicks.
   */
  @Bindable
  protected CvvInputViewModel mViewModel;


  protected FragmentPaymentAdditionalDataCvvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCvv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCvv = etCvv;
  }

  /**
   * getCvvLength reads mCvvLength directly, so the implementation assigns that field before
   * marking its bit dirty.
   */
  public abstract void setCvvLength(@Nullable Integer cvvLength);

  @Nullable
  public Integer getCvvLength() {
    return mCvvLength;
  }

  public abstract void setViewModel(@Nullable CvvInputViewModel viewModel);

  @Nullable
  public CvvInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentAdditionalDataCvvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The short overloads supply the default component, while the deprecated ones let a caller
    // pass an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentAdditionalDataCvvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataCvvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentAdditionalDataCvvBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data_cvv, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataCvvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root gets no parent-derived layout parameters and is returned
    // detached.
    return ViewDataBinding.<FragmentPaymentAdditionalDataCvvBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data_cvv, null, false, component);
  }

  public static FragmentPaymentAdditionalDataCvvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAdditionalDataCvvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_payment_additional_data_cvv.
    return (FragmentPaymentAdditionalDataCvvBinding)bind(component, view, R.layout.fragment_payment_additional_data_cvv);
  }
}
