/*
 * Gives typed access to the views of recover_password_fragment, such as the email input and the
 * send button. It also holds a RecoverPasswordViewModel slot that subclasses fill through
 * setViewModel. The inflate overloads create the layout, and the bind overloads attach to a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones, which give the layout id to ViewDataBinding.
 */
package com.ixvaza.onboarding.recoverpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.recoverpassword.R;
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RecoverPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputLayout materialEditTextEmailLayout;

  @NonNull
  public final AppCompatButton sendEmail;

  @NonNull
  public final TextView textInsertMail;

  /**
   * Bindable, so the subclass's notifyPropertyChanged(BR.viewModel) reaches observers of this
   * property; it is null until setViewModel runs.
   */
  @Bindable
  protected RecoverPasswordViewModel mViewModel;

  protected RecoverPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, TextInputEditText editTextEmail,
      TextInputLayout materialEditTextEmailLayout, AppCompatButton sendEmail, TextView textInsertMail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.editTextEmail = editTextEmail;
    this.materialEditTextEmailLayout = materialEditTextEmailLayout;
    this.sendEmail = sendEmail;
    this.textInsertMail = textInsertMail;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. With null, the next pass
   * sets the email text to null and disables the send button.
   */
  public abstract void setViewModel(@Nullable RecoverPasswordViewModel viewModel);

  @Nullable
  public RecoverPasswordViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static RecoverPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecoverPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecoverPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which implementation ViewDataBinding returns.
    return ViewDataBinding.<RecoverPasswordFragmentBinding>inflateInternal(inflater, R.layout.recover_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecoverPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<RecoverPasswordFragmentBinding>inflateInternal(inflater, R.layout.recover_password_fragment, null, false, component);
  }

  public static RecoverPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecoverPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from recover_password_fragment.
    return (RecoverPasswordFragmentBinding)bind(component, view, R.layout.recover_password_fragment);
  }
}
