/*
 * Declares the shared shape of the welcome screen binding: the five views it exposes, the
 * viewmodel variable, and static factories that either inflate welcome_layout or bind a view that
 * already exists. DataBinderMapperImpl picks the concrete subclass from the root view's tag.
 * Callers therefore hold this abstract type whether the default or the sw720dp layout was
 * inflated. The factories that take no component pass the default binding component on to the
 * deprecated overloads.
 */
package com.ixvaza.featureWelcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureWelcome.R;
import com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel;

public abstract class WelcomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View alreadyRegistered;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Typed as View because the two subclasses treat it as different button classes, Button and
   * AppCompatButton. Each subclass casts it back when it binds visibility.
   */
  @NonNull
  public final View register;

  @NonNull
  public final TextView title;

  /**
   * Written by setViewmodel in each subclass and read by getViewmodel and executeBindings.
   */
  @Bindable
  protected WelcomeViewModel mViewmodel;

  /**
   * _localFieldCount is how many observable fields the binding can watch; both subclasses pass 1,
   * for viewmodel.canRegister.
   */
  protected WelcomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alreadyRegistered, TextView description, AppCompatImageView logo, View register,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyRegistered = alreadyRegistered;
    this.description = description;
    this.logo = logo;
    this.register = register;
    this.title = title;
  }

  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WelcomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelcomeLayoutBinding>inflateInternal(inflater, R.layout.welcome_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static WelcomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tag marking it as a welcome_layout root; DataBinderMapperImpl
    // throws for any other tag on that layout.
    return (WelcomeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.welcome_layout);
  }

  public abstract void setViewmodel(@Nullable WelcomeViewModel viewmodel);

  @Nullable
  public WelcomeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  @Deprecated
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<WelcomeLayoutBinding>inflateInternal(inflater, R.layout.welcome_layout, null, false, component);
  }
}
