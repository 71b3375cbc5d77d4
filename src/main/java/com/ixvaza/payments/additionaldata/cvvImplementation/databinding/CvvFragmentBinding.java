/*
 * Declares the binding for the cvv_fragment layout. It exposes a next button, the root layout, a
 * card image, a PIN input and a detail text, plus a bindable CvvViewModel. The views are fixed at
 * construction. The view model is held in mViewModel, read through getViewModel and replaced only
 * through the subclass's setViewModel. The inflate and bind overloads match the activity
 * binding's, defaulting the component and targeting R.layout.cvv_fragment.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.cvvImplementation.R;
import com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel;
import com.ixvaza.viewutils.customviews.PinEditText;

public abstract class CvvFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button bNext;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivCvvCard;

  @NonNull
  public final PinEditText pinInput;

  @NonNull
  public final TextView tvCvvInputDetail;

  /**
   * Null until a subclass assigns it, so getViewModel may return null.
   */
  @Bindable
  protected CvvViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the five views come from the subclass
   * already resolved.
   */
  protected CvvFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bNext, ConstraintLayout clRoot, AppCompatImageView ivCvvCard, PinEditText pinInput,
      TextView tvCvvInputDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bNext = bNext;
    this.clRoot = clRoot;
    this.ivCvvCard = ivCvvCard;
    this.pinInput = pinInput;
    this.tvCvvInputDetail = tvCvvInputDetail;
  }

  @NonNull
  public static CvvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CvvFragmentBinding>inflateInternal(inflater, R.layout.cvv_fragment, null, false, component);
  }

  @NonNull
  public static CvvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CvvFragmentBinding>inflateInternal(inflater, R.layout.cvv_fragment, root, attachToRoot, component);
  }

  public static CvvFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvvFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper rejects a view whose tag is not layout/cvv_fragment_0 with an exception.
    return (CvvFragmentBinding)bind(component, view, R.layout.cvv_fragment);
  }

  /**
   * Abstract here; the concrete binding decides how a new model is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable CvvViewModel viewModel);

  @Nullable
  public CvvViewModel getViewModel() {
    return mViewModel;
  }
}
