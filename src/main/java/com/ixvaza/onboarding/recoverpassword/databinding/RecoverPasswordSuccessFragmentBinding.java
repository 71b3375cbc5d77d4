/*
 * Gives typed access to the views of recover_password_success_fragment, with a slot for a
 * RecoverPasswordSuccessViewModel that subclasses fill through setViewModel. The inflate overloads
 * create that layout, and the bind overloads attach to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 * Those give the layout id to ViewDataBinding so it can pick the implementation.
 */
package com.ixvaza.onboarding.recoverpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.recoverpassword.R;
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel;

public abstract class RecoverPasswordSuccessFragmentBinding extends ViewDataBinding {
  /**
   * A text view used as a clickable back action; the implementation attaches its listener.
   */
  @NonNull
  public final AppCompatTextView backButton;

  /**
   * A text view used as the continue action, also wired up by the implementation.
   */
  @NonNull
  public final AppCompatTextView continueBtn;

  @NonNull
  public final AppCompatImageView ivCheckMarkBackground;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNoEmailContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Bindable, so the subclass's notifyPropertyChanged(BR.viewModel) reaches observers; it is null
   * until setViewModel is called.
   */
  @Bindable
  protected RecoverPasswordSuccessViewModel mViewModel;

  protected RecoverPasswordSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView backButton, AppCompatTextView continueBtn,
      AppCompatImageView ivCheckMarkBackground, AppCompatTextView tvContent,
      AppCompatTextView tvNoEmailContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.continueBtn = continueBtn;
    this.ivCheckMarkBackground = ivCheckMarkBackground;
    this.tvContent = tvContent;
    this.tvNoEmailContent = tvNoEmailContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and schedule a rebind of the email text and the visibility of
   * the no-email hint.
   */
  public abstract void setViewModel(@Nullable RecoverPasswordSuccessViewModel viewModel);

  @Nullable
  public RecoverPasswordSuccessViewModel getViewModel() {
    // Returns the last model set, or null.
    return mViewModel;
  }

  @NonNull
  public static RecoverPasswordSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecoverPasswordSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecoverPasswordSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the implementation that ViewDataBinding returns.
    return ViewDataBinding.<RecoverPasswordSuccessFragmentBinding>inflateInternal(inflater, R.layout.recover_password_success_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecoverPasswordSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view.
    return ViewDataBinding.<RecoverPasswordSuccessFragmentBinding>inflateInternal(inflater, R.layout.recover_password_success_fragment, null, false, component);
  }

  public static RecoverPasswordSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecoverPasswordSuccessFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from recover_password_success_fragment.
    return (RecoverPasswordSuccessFragmentBinding)bind(component, view, R.layout.recover_password_success_fragment);
  }
}
