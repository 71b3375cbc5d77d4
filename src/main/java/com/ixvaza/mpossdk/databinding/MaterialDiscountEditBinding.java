/*
 * Declares the data-binding wrapper for the discount edit layout: six typed views plus a bindable
 * DiscountViewModel field. The class is abstract, and setViewmodel is left to a concrete subclass
 * that data binding creates. Every inflate and bind overload goes through ViewDataBinding with the
 * material_discount_edit layout id. The short overloads supply the default binding component, and
 * the marked overloads take it explicitly.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.discount.DiscountViewModel;

public abstract class MaterialDiscountEditBinding extends ViewDataBinding {
  public final ImageButton cashButton;

  public final TextInputEditText name;

  public final TextInputLayout nameInputLayout;

  public final ImageButton percentageButton;

  public final TextInputEditText value;

  public final TextInputLayout valueLayout;

  /**
   * Starts null and is filled only through the subclass's setViewmodel, so getViewmodel returns
   * null until that call.
   */
  @Bindable
  protected DiscountViewModel mViewmodel;

  /**
   * The three leading arguments pass straight to ViewDataBinding; the views are then stored as
   * they were given.
   */
  protected MaterialDiscountEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cashButton, TextInputEditText name, TextInputLayout nameInputLayout,
      ImageButton percentageButton, TextInputEditText value, TextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashButton = cashButton;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.percentageButton = percentageButton;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  /**
   * The subclass stores the model and triggers the layout's binding expressions, so a model passed
   * here takes effect on the views.
   */
  public abstract void setViewmodel(DiscountViewModel viewmodel);

  public DiscountViewModel getViewmodel() {
    return mViewmodel;
  }

  public static MaterialDiscountEditBinding inflate(LayoutInflater inflater) {
    // Goes through the marked overload with the default component, inflating with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MaterialDiscountEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaterialDiscountEditBinding inflate(LayoutInflater inflater,
      Object component) {
    // The cast depends on ViewDataBinding returning a binding built for material_discount_edit.
    return (MaterialDiscountEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.material_discount_edit, null, false, component);
  }

  @Deprecated
  public static MaterialDiscountEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Unlike the view-binding classes, attachment is passed to ViewDataBinding and not done by
    // hand here.
    return (MaterialDiscountEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.material_discount_edit, root, attachToRoot, component);
  }

  public static MaterialDiscountEditBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaterialDiscountEditBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which binding type to build for the view, and the result
    // is cast to this class.
    return (MaterialDiscountEditBinding) ViewDataBinding.bind(component, view, R.layout.material_discount_edit);
  }
}
