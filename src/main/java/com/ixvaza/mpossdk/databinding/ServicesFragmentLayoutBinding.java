/*
 * Exposes the views of the services_fragment_layout resource as typed public final fields and
 * holds a ServicesViewModel for the layout's expressions. Callers get an instance through the
 * static inflate or bind methods. Every one of these reaches the data binding library with the
 * services_fragment_layout id. The concrete subclass supplies setViewModel, and getViewModel reads
 * back the protected field.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.selreren.ServicesViewModel;
import com.ixvaza.mpossdk.R;

public abstract class ServicesFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibBack;

  /**
   * The list of service options; this class only holds the reference and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvServicesOptions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * getViewModel returns this field as it is, so it is null until something assigns it.
   */
  @Bindable
  protected ServicesViewModel mViewModel;


  /**
   * Receives views that a subclass has already looked up; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected ServicesFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      ImageButton ibBack,
      RecyclerView rvServicesOptions,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.rvServicesOptions = rvServicesOptions;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ServicesViewModel viewModel);

  @Nullable
  public ServicesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the library's default binding component. The other non-deprecated overload does the
   * same, and both forward to the deprecated overloads below.
   */
  @NonNull
  public static ServicesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ServicesFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServicesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the inflated root gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<ServicesFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_fragment_layout, null, false, component);
  }

  public static ServicesFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServicesFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one; the layout id tells the
    // library which binding class to build over it.
    return (ServicesFragmentLayoutBinding)bind(component, view, R.layout.services_fragment_layout);
  }
}
