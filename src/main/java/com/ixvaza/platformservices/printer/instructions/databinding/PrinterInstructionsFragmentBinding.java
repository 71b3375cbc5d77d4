/*
 * Typed view holder for the printer instructions fragment layout. It holds ten final view fields
 * for the back button, step images, title, step texts and confirm button, plus a bindable view
 * model. Subclasses must implement setViewModel, while getViewModel returns whatever was last
 * stored in mViewModel. The static inflate and bind overloads mirror each other. Those without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which inflate or bind R.layout.printer_instructions_fragment.
 */
package com.ixvaza.platformservices.printer.instructions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.platformservices.printer.instructions.R;
import com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel;

public abstract class PrinterInstructionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final AppCompatImageView ivStep3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final Button understoodButton;

  @Bindable
  protected PrinterInstructionsViewModel mViewModel;

  /**
   * Each view argument is stored as passed; the subclass supplies them from its mapped-view array
   * in this fixed order.
   */
  protected PrinterInstructionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibBack, AppCompatImageView imageView2,
      AppCompatImageView ivStep1, ImageView ivStep2, AppCompatImageView ivStep3, TextView title,
      TextView tvStep1, TextView tvStep2, TextView tvStep3, Button understoodButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.imageView2 = imageView2;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.title = title;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.understoodButton = understoodButton;
  }

  /**
   * Implementations store the view model, flag it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable PrinterInstructionsViewModel viewModel);

  @Nullable
  public PrinterInstructionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrinterInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if none was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinterInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout params, and the inflated layout is not
    // added to it.
    return ViewDataBinding.<PrinterInstructionsFragmentBinding>inflateInternal(inflater, R.layout.printer_instructions_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrinterInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's parent-dependent layout params are not resolved at inflate
    // time.
    return ViewDataBinding.<PrinterInstructionsFragmentBinding>inflateInternal(inflater, R.layout.printer_instructions_fragment, null, false, component);
  }

  public static PrinterInstructionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinterInstructionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, so the view should come
    // from printer_instructions_fragment.
    return (PrinterInstructionsFragmentBinding)bind(component, view, R.layout.printer_instructions_fragment);
  }
}
