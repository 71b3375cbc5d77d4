/*
 * Gives typed access to the send_receipt_fragment layout: the send button, root ConstraintLayout,
 * description text, email icon and email input. It also holds a SendReceiptViewModel variable that
 * the layout's expressions read. Instances come only from the static inflate and bind factories.
 * Each of these resolves to inflateInternal or bind with the send_receipt_fragment id and defaults
 * the component to DataBindingUtil.getDefaultComponent(). setViewModel is abstract so that the
 * subclass can mark its dirty bit and schedule a rebind whenever the model is replaced.
 */
package com.ixvaza.payments.receipt.send.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.receipt.send.R;
import com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel;

public abstract class SendReceiptFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView imageEmail;

  @NonNull
  public final AppCompatEditText mail;

  @Bindable
  protected SendReceiptViewModel mViewModel;

  /**
   * Receives views already located in the hierarchy, in the order the subclass takes them from its
   * binding array.
   */
  protected SendReceiptFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSend, ConstraintLayout clRoot, TextView description,
      AppCompatImageView imageEmail, AppCompatEditText mail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.clRoot = clRoot;
    this.description = description;
    this.imageEmail = imageEmail;
    this.mail = mail;
  }

  /**
   * Implementations must store the model and request a rebind, because assigning mViewModel alone
   * does not refresh any view.
   */
  public abstract void setViewModel(@Nullable SendReceiptViewModel viewModel);

  @Nullable
  public SendReceiptViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SendReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendReceiptFragmentBinding>inflateInternal(inflater, R.layout.send_receipt_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SendReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SendReceiptFragmentBinding>inflateInternal(inflater, R.layout.send_receipt_fragment, null, false, component);
  }

  public static SendReceiptFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendReceiptFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SendReceiptFragmentBinding)bind(component, view, R.layout.send_receipt_fragment);
  }
}
