/*
 * Abstract binding for the confirm-payment screen. It holds a final reference to each view of
 * layout fragment_confirm_payment and a bindable ConfirmPaymentViewModel, which a subclass must
 * store through setViewModel. The static inflate methods build the view tree from that layout, and
 * bind returns the binding for a view that is already inflated. The short overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work through
 * ViewDataBinding. The view fields are set once in the constructor and are never reassigned.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

public abstract class FragmentConfirmPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final ProgressButtonView btConfirm;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvAvailableAmount;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final AppCompatTextView tvUnavailableAmount;

  @NonNull
  public final View vWhite;

  @Bindable
  protected ConfirmPaymentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * Each view argument is stored as given, so a subclass must pass them in the order of this
   * parameter list.
   */
  protected FragmentConfirmPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, ProgressButtonView btConfirm, CardView card, ConstraintLayout clRoot,
      AppCompatImageButton ibBack, ImageView ivLogo, AppCompatTextView tvAvailableAmount,
      TextView tvStoreName, TextView tvTitle, TextView tvTotal, TextView tvTotalLabel,
      AppCompatTextView tvUnavailableAmount, View vWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.card = card;
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.ivLogo = ivLogo;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvUnavailableAmount = tvUnavailableAmount;
    this.vWhite = vWhite;
  }

  /**
   * Abstract because the subclass must both store the model and mark its bindings dirty so the
   * views refresh.
   */
  public abstract void setViewModel(@Nullable ConfirmPaymentViewModel viewModel);

  @Nullable
  public ConfirmPaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component. With
    // attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_confirm_payment and returns the matching binding; the type
    // argument only fixes the return type.
    return ViewDataBinding.<FragmentConfirmPaymentBinding>inflateInternal(inflater, R.layout.fragment_confirm_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached anywhere.
    return ViewDataBinding.<FragmentConfirmPaymentBinding>inflateInternal(inflater, R.layout.fragment_confirm_payment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type for the
    // given layout id.
    return (FragmentConfirmPaymentBinding)bind(component, view, R.layout.fragment_confirm_payment);
  }
}
