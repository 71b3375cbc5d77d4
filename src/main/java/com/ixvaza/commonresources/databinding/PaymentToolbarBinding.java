/*
 * Declares the data-binding holder for the payment toolbar layout. The back button, title and
 * toolbar container are final fields, and three bindable variables hold the back action, the title
 * color and the title text. Every inflate and bind overload leads into ViewDataBinding and uses
 * the default binding component unless a component is given. The setters are abstract, so a
 * concrete subclass decides how each variable is stored and applied, while the getters here only
 * read the protected fields.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class PaymentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Back action as a Kotlin function with no arguments; the setter accepts null.
   */
  @Bindable
  protected Function0<Unit> mBackOnClick;

  /**
   * A boxed Integer, so null can be passed; the getter returns whatever the subclass stored.
   */
  @Bindable
  protected Integer mTitleColor;

  @Bindable
  protected String mToolbarTitle;

  protected PaymentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout toolbar) {
    // The component, root and local field count go to ViewDataBinding, which runs the binding
    // machinery; the three views are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setBackOnClick(@Nullable Function0<Unit> backOnClick);

  @Nullable
  public Function0<Unit> getBackOnClick() {
    return mBackOnClick;
  }

  public abstract void setTitleColor(@Nullable Integer titleColor);

  @Nullable
  public Integer getTitleColor() {
    return mTitleColor;
  }

  public abstract void setToolbarTitle(@Nullable String toolbarTitle);

  @Nullable
  public String getToolbarTitle() {
    return mToolbarTitle;
  }

  @NonNull
  public static PaymentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.payment_toolbar and returns the binding created for that
    // layout, typed by this call site.
    return ViewDataBinding.inflateInternal(inflater, R.layout.payment_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.payment_toolbar, null, false, component);
  }

  public static PaymentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, the result is cast explicitly; ViewDataBinding.bind creates the binding for
    // an existing view using the given layout id.
    return (PaymentToolbarBinding)ViewDataBinding.bind(component, view, R.layout.payment_toolbar);
  }
}
