/*
 * Declares the typed view holder for the fragment_sale_summary_with_taxes layout. It exposes the
 * payment button, labels, amount text views, guidelines and separator, plus the
 * ResumenToolbarBinding of the included toolbar. A bindable CheckoutViewModel is set through the
 * abstract setViewModel. Static inflate and bind overloads create an instance from a
 * LayoutInflater or from an existing view, falling back to DataBindingUtil's default component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.mpossdk.R;

import checkout.viewmodel.CheckoutViewModel;

public abstract class FragmentSaleSummaryWithTaxesBinding extends ViewDataBinding {
  @NonNull
  public final PaymentButton btnConfirmTaxes;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView downPointerIcon;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRigth;

  @NonNull
  public final TextView iva;

  @NonNull
  public final TextView lbNoTaxes;

  @NonNull
  public final TextView lbSubtotal;

  @NonNull
  public final TextView lbTaxes;

  @NonNull
  public final TextView lbTotal;

  @NonNull
  public final ImageView lineSeparator;

  @NonNull
  public final ConstraintLayout showIVAOptions;

  /**
   * A nested binding object rather than a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ResumenToolbarBinding toolbar;

  @NonNull
  public final TextView txtSubTotalAmount;

  @NonNull
  public final TextView txtTaxesAmount;

  @NonNull
  public final TextView txtTotalAmount;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected CheckoutViewModel mViewModel;

  /**
   * Only stores the arguments; the subclass locates the views and passes the number of observable
   * slots it uses.
   */
  protected FragmentSaleSummaryWithTaxesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PaymentButton btnConfirmTaxes, ConstraintLayout constraintLayout2,
      ImageView downPointerIcon, Guideline guideLeft, Guideline guideRigth, TextView iva,
      TextView lbNoTaxes, TextView lbSubtotal, TextView lbTaxes, TextView lbTotal,
      ImageView lineSeparator, ConstraintLayout showIVAOptions, ResumenToolbarBinding toolbar,
      TextView txtSubTotalAmount, TextView txtTaxesAmount, TextView txtTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmTaxes = btnConfirmTaxes;
    this.constraintLayout2 = constraintLayout2;
    this.downPointerIcon = downPointerIcon;
    this.guideLeft = guideLeft;
    this.guideRigth = guideRigth;
    this.iva = iva;
    this.lbNoTaxes = lbNoTaxes;
    this.lbSubtotal = lbSubtotal;
    this.lbTaxes = lbTaxes;
    this.lbTotal = lbTotal;
    this.lineSeparator = lineSeparator;
    this.showIVAOptions = showIVAOptions;
    this.toolbar = toolbar;
    this.txtSubTotalAmount = txtSubTotalAmount;
    this.txtTaxesAmount = txtTaxesAmount;
    this.txtTotalAmount = txtTotalAmount;
  }

  /**
   * Implementations record the change and request a rebind, so the views update on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

  @Nullable
  public CheckoutViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSaleSummaryWithTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component for the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSaleSummaryWithTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view that the caller must add to a
    // parent.
    return (FragmentSaleSummaryWithTaxesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sale_summary_with_taxes, null, false, component);
  }

  public static FragmentSaleSummaryWithTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSaleSummaryWithTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (FragmentSaleSummaryWithTaxesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sale_summary_with_taxes, root, attachToRoot, component);
  }

  public static FragmentSaleSummaryWithTaxesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSaleSummaryWithTaxesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentSaleSummaryWithTaxesBinding)bind(component, view, R.layout.fragment_sale_summary_with_taxes);
  }
}
