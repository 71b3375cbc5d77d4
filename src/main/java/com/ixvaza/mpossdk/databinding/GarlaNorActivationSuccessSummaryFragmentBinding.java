/*
 * Holds typed references to the views of the transport_card_activation_success_summary_fragment
 * layout and the GarlaNorViewModel they display, and offers the inflate and bind entry points for
 * that layout. The concrete subclass fills the view fields through the protected constructor and
 * implements setViewmodel, which stores the model in mViewmodel and schedules a rebind. Each
 * non-deprecated inflate and bind overload forwards to a component-taking overload with
 * DataBindingUtil.getDefaultComponent(), and those hand the fixed layout id to the ViewDataBinding
 * base class.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.payments.GarlaNorViewModel;

public abstract class GarlaNorActivationSuccessSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button bFinish;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRechargeBalanceAmount;

  @NonNull
  public final TextView tvRechargeBalanceAmountLabel;

  @NonNull
  public final TextView tvRechargestartingBalanceAmount;

  @NonNull
  public final CardView vBalanceRectagle;

  /**
   * Written only through setViewmodel in the subclass; it stays null until a model is set, and the
   * binding code null-checks it before every read.
   */
  @Bindable
  protected GarlaNorViewModel mViewmodel;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy; _localFieldCount tells
   * the base class how many observable slots to reserve for this layout.
   */
  protected GarlaNorActivationSuccessSummaryFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button bFinish, ImageView cardIcon, FrameLayout flContainer,
      ImageView ivCompanyIcon, TextView tvDescription, TextView tvRechargeBalanceAmount,
      TextView tvRechargeBalanceAmountLabel, TextView tvRechargestartingBalanceAmount,
      CardView vBalanceRectagle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bFinish = bFinish;
    this.cardIcon = cardIcon;
    this.flContainer = flContainer;
    this.ivCompanyIcon = ivCompanyIcon;
    this.tvDescription = tvDescription;
    this.tvRechargeBalanceAmount = tvRechargeBalanceAmount;
    this.tvRechargeBalanceAmountLabel = tvRechargeBalanceAmountLabel;
    this.tvRechargestartingBalanceAmount = tvRechargestartingBalanceAmount;
    this.vBalanceRectagle = vBalanceRectagle;
  }

  /**
   * Implementations must store the model in mViewmodel and request a rebind so the views reflect
   * it on the next binding pass.
   */
  public abstract void setViewmodel(@Nullable GarlaNorViewModel viewmodel);

  @Nullable
  public GarlaNorViewModel getViewmodel() {
    // Returns null until setViewmodel has been called.
    return mViewmodel;
  }

  @NonNull
  public static GarlaNorActivationSuccessSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to passing the default binding component explicitly to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarlaNorActivationSuccessSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarlaNorActivationSuccessSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarlaNorActivationSuccessSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The base class inflates this fixed layout id and returns the binding created for it; root
    // and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<GarlaNorActivationSuccessSummaryFragmentBinding>inflateInternal(inflater, R.layout.transport_card_activation_success_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GarlaNorActivationSuccessSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<GarlaNorActivationSuccessSummaryFragmentBinding>inflateInternal(inflater, R.layout.transport_card_activation_success_summary_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GarlaNorActivationSuccessSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout; the cast relies on the
    // layout id passed along with it.
    return (GarlaNorActivationSuccessSummaryFragmentBinding)bind(component, view, R.layout.transport_card_activation_success_summary_fragment);
  }
}
