/*
 * Holds typed references to the twelve views of the fragment_pay_service layout, among them a
 * ProgressButtonView, a TextInputEditText for the service code and a Guideline, plus a bindable
 * PayServiceViewModel. Applying that model to the views is left to a concrete subclass through the
 * abstract setViewModel. Instances come from the static inflate overloads, which inflate
 * R.layout.fragment_pay_service, or from bind, which wraps a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel;
import com.ixvaza.viewutils.customviews.ProgressButtonView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentPayServiceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProgressButtonView continueButton;

  @NonNull
  public final TextView enterCodeTextView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextInputEditText serviceCodeEt;

  @NonNull
  public final ImageView serviceIconIv;

  @NonNull
  public final TextView serviceTitleTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView voucherImageView;

  @NonNull
  public final TextView whereFindCodeTextView;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it is null until a model is
   * supplied.
   */
  @Bindable
  protected PayServiceViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in the final field of the same name.
   */
  protected FragmentPayServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ConstraintLayout clRoot, ProgressButtonView continueButton,
      TextView enterCodeTextView, Guideline guideline2, ImageButton ibBack,
      TextInputEditText serviceCodeEt, ImageView serviceIconIv, TextView serviceTitleTv,
      TextView tvTitle, ImageView voucherImageView, TextView whereFindCodeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.clRoot = clRoot;
    this.continueButton = continueButton;
    this.enterCodeTextView = enterCodeTextView;
    this.guideline2 = guideline2;
    this.ibBack = ibBack;
    this.serviceCodeEt = serviceCodeEt;
    this.serviceIconIv = serviceIconIv;
    this.serviceTitleTv = serviceTitleTv;
    this.tvTitle = tvTitle;
    this.voucherImageView = voucherImageView;
    this.whereFindCodeTextView = whereFindCodeTextView;
  }

  /**
   * Implementations record the model and request a rebind, so the views pick it up on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable PayServiceViewModel viewModel);

  @Nullable
  public PayServiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which performs the inflation with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated hierarchy is added to root,
    // following LayoutInflater's rules.
    return ViewDataBinding.<FragmentPayServiceBinding>inflateInternal(inflater, R.layout.fragment_pay_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // returned root view.
    return ViewDataBinding.<FragmentPayServiceBinding>inflateInternal(inflater, R.layout.fragment_pay_service, null, false, component);
  }

  public static FragmentPayServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_pay_service, and the returned binding is cast to
    // this type.
    return (FragmentPayServiceBinding)bind(component, view, R.layout.fragment_pay_service);
  }
}
