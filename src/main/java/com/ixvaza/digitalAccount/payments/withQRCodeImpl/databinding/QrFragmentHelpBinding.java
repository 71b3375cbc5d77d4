/*
 * Declares the views of the help screen layout and one bindable view model, leaving setViewModel
 * to a subclass. The views are a root container, a back button, a navigation host, a title and a
 * plain view. Every inflate and bind factory targets R.layout.qr_fragment_help, and the overloads
 * without a component use DataBindingUtil's default.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.QRPaymentHelpViewModel;

public abstract class QrFragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vWhite;

  /**
   * Read by the subclass when the back button is tapped, and null until setViewModel is called.
   */
  @Bindable
  protected QRPaymentHelpViewModel mViewModel;

  /**
   * Stores the views in the order the subclass passes them, after handing _localFieldCount to the
   * base class unchanged.
   */
  protected QrFragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatImageButton ibBack, FragmentContainerView navHostFragment,
      TextView tvTitle, View vWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.navHostFragment = navHostFragment;
    this.tvTitle = tvTitle;
    this.vWhite = vWhite;
  }

  /**
   * Implementations must store into mViewModel, because getViewModel reads that field directly.
   */
  public abstract void setViewModel(@Nullable QRPaymentHelpViewModel ViewModel);

  @Nullable
  public QRPaymentHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QrFragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrFragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true, and the component may be
    // null.
    return ViewDataBinding.<QrFragmentHelpBinding>inflateInternal(inflater, R.layout.qr_fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static QrFragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrFragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is left unattached and no container's layout params are
    // applied.
    return ViewDataBinding.<QrFragmentHelpBinding>inflateInternal(inflater, R.layout.qr_fragment_help, null, false, component);
  }

  public static QrFragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrFragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already-inflated view of this layout instead of inflating a new
    // one.
    return (QrFragmentHelpBinding)bind(component, view, R.layout.qr_fragment_help);
  }
}
