/*
 * Declares the views and the bindable SendBillViewModel for the success_send_bill_fragment layout.
 * These are a scroll view and a card holding a spinner with its label, document and email text
 * inputs with their TextInputLayouts, three icons, and title and info texts. A subclass implements
 * setViewmodel. Callers create instances with inflate, or wrap an existing tree with bind, and
 * then set the viewmodel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import billing.send.SendBillViewModel;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SuccessSendBillFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner afipConditionSpinner;

  @NonNull
  public final CardView dataCardview;

  @NonNull
  public final TextInputEditText document;

  @NonNull
  public final TextInputLayout documentInputLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final AppCompatImageView imagAfipCondition;

  @NonNull
  public final AppCompatImageView imageEmail;

  @NonNull
  public final AppCompatImageView imageName;

  @NonNull
  public final AppCompatTextView infoTv;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView spinnerLabel;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected SendBillViewModel mViewmodel;

  /**
   * Both _localFieldCount and the view arguments come from the concrete subclass, which maps them
   * from the inflated tree before calling this constructor.
   */
  protected SuccessSendBillFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSpinner afipConditionSpinner, CardView dataCardview,
      TextInputEditText document, TextInputLayout documentInputLayout, TextInputEditText email,
      TextInputLayout emailInputLayout, AppCompatImageView imagAfipCondition,
      AppCompatImageView imageEmail, AppCompatImageView imageName, AppCompatTextView infoTv,
      FrameLayout mainFrame, ScrollView scrollView, AppCompatTextView spinnerLabel,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afipConditionSpinner = afipConditionSpinner;
    this.dataCardview = dataCardview;
    this.document = document;
    this.documentInputLayout = documentInputLayout;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.imagAfipCondition = imagAfipCondition;
    this.imageEmail = imageEmail;
    this.imageName = imageName;
    this.infoTv = infoTv;
    this.mainFrame = mainFrame;
    this.scrollView = scrollView;
    this.spinnerLabel = spinnerLabel;
    this.title = title;
  }

  /**
   * This is abstract, so storing mViewmodel and any rebinding happen in the concrete subclass. The
   * annotation allows null.
   */
  public abstract void setViewmodel(@Nullable SendBillViewModel viewmodel);

  @Nullable
  public SendBillViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SuccessSendBillFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads pass DataBindingUtil.getDefaultComponent(), so any binding adapters
    // come from the default component, if one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SuccessSendBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessSendBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not added to root, though root may still be
    // used to build its layout parameters; the caller adds the view later.
    return ViewDataBinding.<SuccessSendBillFragmentBinding>inflateInternal(inflater, R.layout.success_send_bill_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SuccessSendBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root gets no layout parameters from a container.
    return ViewDataBinding.<SuccessSendBillFragmentBinding>inflateInternal(inflater, R.layout.success_send_bill_fragment, null, false, component);
  }

  public static SuccessSendBillFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessSendBillFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a success_send_bill_fragment tree. The result of
    // ViewDataBinding.bind is cast to this type.
    return (SuccessSendBillFragmentBinding)bind(component, view, R.layout.success_send_bill_fragment);
  }
}
