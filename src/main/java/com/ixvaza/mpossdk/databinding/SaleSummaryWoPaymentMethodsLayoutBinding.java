/*
 * Binds the sale_summary_wo_payment_methods_layout tree, exposing the divider, the options list,
 * the payment button, the embedded SaleSummaryView and the root frame as typed fields. inflate
 * builds the tree unattached and hands it to bind, which checks each required child in turn and
 * either constructs the binding or throws naming the first absent id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

import viewUtils.saleSummary.SaleSummaryView;

public final class SaleSummaryWoPaymentMethodsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as the root: bind assigns it from rootView rather than looking it up, so mainFrame
   * and getRoot() return one FrameLayout.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * Held as a plain View; bind checks only that a child with this id exists, not its type.
   */
  @NonNull
  public final View paymentButton;

  @NonNull
  public final SaleSummaryView summaryView;

  private SaleSummaryWoPaymentMethodsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View divider, @NonNull FrameLayout mainFrame, @NonNull RecyclerView optionsList,
      @NonNull View paymentButton, @NonNull SaleSummaryView summaryView) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainFrame = mainFrame;
    this.optionsList = optionsList;
    this.paymentButton = paymentButton;
    this.summaryView = summaryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleSummaryWoPaymentMethodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleSummaryWoPaymentMethodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the layout's own root; when attachToParent is true
    // the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.sale_summary_wo_payment_methods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleSummaryWoPaymentMethodsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Each missing child breaks out with id still set to the one just tried; the root itself needs
    // no lookup, so it is never the reported id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup here: the root is the frame, and this cast fails with ClassCastException if the
      // layout's root is not a FrameLayout.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.optionsList;
      RecyclerView optionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.paymentButton;
      View paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.summaryView;
      // The cast ties this layout to SaleSummaryView; a child with this id of another type throws
      // ClassCastException instead of taking the missing-view path.
      SaleSummaryView summaryView = (SaleSummaryView) ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      return new SaleSummaryWoPaymentMethodsLayoutBinding((FrameLayout) rootView, divider,
          mainFrame, optionsList, paymentButton, summaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
