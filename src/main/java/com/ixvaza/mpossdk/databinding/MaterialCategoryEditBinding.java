/*
 * Abstract data-binding class for material_category_edit. It exposes three TextInputEditText
 * fields with their TextInputLayouts, two text views, a CircleImageView, two FrameLayouts and an
 * included CircleWithCameraView binding. It carries one bindable CategoryEditViewModel:
 * setViewmodel is left abstract for the concrete subclass, and getViewmodel reads the shared
 * mViewmodel field. All inflate and bind overloads reduce to ViewDataBinding.inflateInternal or
 * bind with this layout id, using DataBindingUtil's default component when none is passed.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category.CategoryEditViewModel;

import com.ixvaza.commonresources.databinding.CircleWithCameraViewBinding;
import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MaterialCategoryEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView categorySpinner;

  @NonNull
  public final AppCompatTextView categorySpinnerLabel;

  /**
   * Holds the binding object of an included layout rather than a View, so its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final CircleWithCameraViewBinding circleCamera;

  @NonNull
  public final FrameLayout circleCameraFrameLayout;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionInputLayout;

  @NonNull
  public final CircleImageView itemImage;

  @NonNull
  public final FrameLayout itemImageButton;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final TextInputLayout priceInputLayout;

  @Bindable
  protected CategoryEditViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. Every
   * view reference is stored once here and, being final, never reassigned.
   */
  protected MaterialCategoryEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView categorySpinner, AppCompatTextView categorySpinnerLabel,
      CircleWithCameraViewBinding circleCamera, FrameLayout circleCameraFrameLayout,
      TextInputEditText description, TextInputLayout descriptionInputLayout,
      CircleImageView itemImage, FrameLayout itemImageButton, TextInputEditText name,
      TextInputLayout nameInputLayout, TextInputEditText price, TextInputLayout priceInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categorySpinner = categorySpinner;
    this.categorySpinnerLabel = categorySpinnerLabel;
    this.circleCamera = circleCamera;
    this.circleCameraFrameLayout = circleCameraFrameLayout;
    this.description = description;
    this.descriptionInputLayout = descriptionInputLayout;
    this.itemImage = itemImage;
    this.itemImageButton = itemImageButton;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.price = price;
    this.priceInputLayout = priceInputLayout;
  }

  @NonNull
  public static MaterialCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and lets attachToRoot decide whether the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaterialCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the two-argument overload passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaterialCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and has the library's mapper create the concrete binding
    // for R.layout.material_category_edit.
    return ViewDataBinding.<MaterialCategoryEditBinding>inflateInternal(inflater, R.layout.material_category_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MaterialCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MaterialCategoryEditBinding>inflateInternal(inflater, R.layout.material_category_edit, null, false, component);
  }

  public static MaterialCategoryEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaterialCategoryEditBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding chosen by layout id, so the cast only holds for views
    // inflated from material_category_edit.
    return (MaterialCategoryEditBinding)bind(component, view, R.layout.material_category_edit);
  }

  /**
   * Takes a nullable argument, and the implementation is left to the concrete subclass.
   */
  public abstract void setViewmodel(@Nullable CategoryEditViewModel viewmodel);

  @Nullable
  public CategoryEditViewModel getViewmodel() {
    return mViewmodel;
  }
}
