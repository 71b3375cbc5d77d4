/*
 * Declares the binding for the fragment_transport_card_activation layout. It holds the toolbar,
 * the two input fields and their icons, the description text and the continue button, plus one
 * GarlaNorActivationViewModel variable. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. Callers get a concrete subclass back, and that
 * subclass implements setViewmodel and the binding logic.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.payments.GarlaNorActivationViewModel;

public abstract class FragmentGarlaNorActivationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressButtonView continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout document;

  @NonNull
  public final ImageView documentImg;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected GarlaNorActivationViewModel mViewmodel;

  /**
   * The concrete subclass maps the layout and passes in the view references, so these final fields
   * never change after construction. _localFieldCount is the number of observable slots that
   * subclass tracks.
   */
  protected FragmentGarlaNorActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ProgressButtonView continueButton,
      TextView description, TextInputLayout document, ImageView documentImg, TextInputLayout phone,
      ImageView phoneImg, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.continueButton = continueButton;
    this.description = description;
    this.document = document;
    this.documentImg = documentImg;
    this.phone = phone;
    this.phoneImg = phoneImg;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentGarlaNorActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component and forwards to the deprecated four-argument
    // overload, where the actual inflation happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGarlaNorActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the result is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public GarlaNorActivationViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Implementations store the model and schedule a rebind; this base class only declares the
   * contract.
   */
  public abstract void setViewmodel(@Nullable GarlaNorActivationViewModel viewmodel);

  @NonNull
  @Deprecated
  public static FragmentGarlaNorActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_transport_card_activation and returns the generated subclass for it. The
    // generic type argument gives the cast.
    return ViewDataBinding.<FragmentGarlaNorActivationBinding>inflateInternal(inflater, R.layout.fragment_transport_card_activation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGarlaNorActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGarlaNorActivationBinding>inflateInternal(inflater, R.layout.fragment_transport_card_activation, null, false, component);
  }

  public static FragmentGarlaNorActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGarlaNorActivationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of
    // fragment_transport_card_activation and casts the result.
    return (FragmentGarlaNorActivationBinding)bind(component, view, R.layout.fragment_transport_card_activation);
  }
}
