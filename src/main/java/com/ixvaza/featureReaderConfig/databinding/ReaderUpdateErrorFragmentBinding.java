/*
 * Declares the views of the reader update error screen (retry and back buttons, root layout,
 * images and texts) plus the ReaderConfigureErrorViewModel variable that a concrete binding
 * supplies. Static inflate and bind methods build that binding from the
 * reader_update_error_fragment layout. The short overloads fill in DataBindingUtil's default
 * component before delegating.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureErrorViewModel;

public abstract class ReaderUpdateErrorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button bRetry;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTitle;

  /**
   * getViewModel returns this as-is, so it is null until a model is assigned.
   */
  @Bindable
  protected ReaderConfigureErrorViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding; the views are stored as final fields in the
   * order given.
   */
  protected ReaderUpdateErrorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bRetry, ConstraintLayout clRoot, ImageButton ibBack,
      ImageView ivPhone, ImageView ivWarning, TextView tvDescription, TextView tvSupport,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bRetry = bRetry;
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.ivPhone = ivPhone;
    this.ivWarning = ivWarning;
    this.tvDescription = tvDescription;
    this.tvSupport = tvSupport;
    this.tvTitle = tvTitle;
  }

  /**
   * Concrete bindings decide how a new model is stored and applied to the views.
   */
  public abstract void setViewModel(@Nullable ReaderConfigureErrorViewModel viewModel);

  @Nullable
  public ReaderConfigureErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReaderUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUpdateErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates reader_update_error_fragment by id and returns the binding created
    // for it.
    return ViewDataBinding.<ReaderUpdateErrorFragmentBinding>inflateInternal(inflater, R.layout.reader_update_error_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<ReaderUpdateErrorFragmentBinding>inflateInternal(inflater, R.layout.reader_update_error_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateErrorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from reader_update_error_fragment; the cast relies on the binding found
    // for that layout being this type.
    return (ReaderUpdateErrorFragmentBinding)bind(component, view, R.layout.reader_update_error_fragment);
  }
}
