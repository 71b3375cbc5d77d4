/*
 * Typed handle on the reader_update_fragment layout: the root ConstraintLayout, two gear images, a
 * loading ProgressBar and two waiting texts, plus a bindable ReaderConfigureViewModel. The
 * constructor stores each located view in a final field once. setViewModel is abstract, and
 * getViewModel only reads back mViewModel. Every inflate and bind overload ends in inflateInternal
 * or the base bind call with R.layout.reader_update_fragment. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureViewModel;

public abstract class ReaderUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Exposed for the owning screen. Nothing in this class drives the gears, the spinner or the
   * texts, so any change to them has to come from code that holds this binding.
   */
  @NonNull
  public final ImageView ivGearBig;

  @NonNull
  public final ImageView ivGearSmall;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvWaitText1;

  @NonNull
  public final TextView tvWaitText2;

  @Bindable
  protected ReaderConfigureViewModel mViewModel;


  /**
   * Each parameter is stored in the field of the same name. The subclass's super call must pass
   * the views in this order.
   */
  protected ReaderUpdateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      ImageView ivGearBig,
      ImageView ivGearSmall,
      ProgressBar pbLoading,
      TextView tvWaitText1,
      TextView tvWaitText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivGearBig = ivGearBig;
    this.ivGearSmall = ivGearSmall;
    this.pbLoading = pbLoading;
    this.tvWaitText1 = tvWaitText1;
    this.tvWaitText2 = tvWaitText2;
  }

  public abstract void setViewModel(@Nullable ReaderConfigureViewModel viewModel);

  @Nullable
  public ReaderConfigureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReaderUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated overloads route here with the default component, so a component set
    // through DataBindingUtil applies to every inflation of this layout.
    return ViewDataBinding.<ReaderUpdateFragmentBinding>inflateInternal(inflater, R.layout.reader_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderUpdateFragmentBinding>inflateInternal(inflater, R.layout.reader_update_fragment, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from reader_update_fragment, without inflating
   * again.
   */
  public static ReaderUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderUpdateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderUpdateFragmentBinding)bind(component, view, R.layout.reader_update_fragment);
  }
}
