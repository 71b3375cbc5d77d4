/*
 * Declares the abstract binding for the add transport card layout: eight view references set once
 * by the constructor, plus a bindable ServiceCardViewModel slot. Each inflate and bind overload
 * ends in the data binding library's inflateInternal or bind with layout
 * add_transport_card_fragment, which builds the concrete subclass. Overloads without a component
 * pass the default component from DataBindingUtil. The subclass implements setViewModel and keeps
 * the views in step with the model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.transport.ServiceCardViewModel;

public abstract class AddGarlaNorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clRootAddGarlaNor;

  @NonNull
  public final EditText etGarlaNorNumber;

  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final ImageView ivContentGarlaNorSube;

  @NonNull
  public final TextView subtitleAddGarlaNor;

  @NonNull
  public final TextView toolbarTitleTordeTia;

  @NonNull
  public final TextView tvErrorCardNumber;

  /**
   * Written only by the subclass's setViewModel, and returned unchanged by getViewModel, so it
   * stays null until a model is set.
   */
  @Bindable
  protected ServiceCardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable model fields the subclass tracks;
   * each view argument is stored as is into its final field.
   */
  protected AddGarlaNorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ConstraintLayout clRootAddGarlaNor, EditText etGarlaNorNumber,
      ImageButton ibBackButtom, ImageView ivContentGarlaNorSube,
      TextView subtitleAddGarlaNor, TextView toolbarTitleTordeTia,
      TextView tvErrorCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clRootAddGarlaNor = clRootAddGarlaNor;
    this.etGarlaNorNumber = etGarlaNorNumber;
    this.ibBackButtom = ibBackButtom;
    this.ivContentGarlaNorSube = ivContentGarlaNorSube;
    this.subtitleAddGarlaNor = subtitleAddGarlaNor;
    this.toolbarTitleTordeTia = toolbarTitleTordeTia;
    this.tvErrorCardNumber = tvErrorCardNumber;
  }

  /**
   * Abstract, so storing the model and scheduling a rebind are up to the subclass; null is allowed
   * by the annotation.
   */
  public abstract void setViewModel(@Nullable ServiceCardViewModel viewModel);

  @Nullable
  public ServiceCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddGarlaNorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddGarlaNorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddGarlaNorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class is built, so the object returned is the concrete
    // subclass cast to this abstract type.
    return ViewDataBinding.<AddGarlaNorFragmentBinding>inflateInternal(inflater, R.layout.add_transport_card_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddGarlaNorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<AddGarlaNorFragmentBinding>inflateInternal(inflater, R.layout.add_transport_card_fragment, null, false, component);
  }

  @NonNull
  public static AddGarlaNorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddGarlaNorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; it must be the root of add_transport_card_fragment,
    // because that layout id decides which binding class is created.
    return (AddGarlaNorFragmentBinding)bind(component, view, R.layout.add_transport_card_fragment);
  }
}
