/*
 * Binds the payment term installment layout, exposing its ConstraintLayout root and two text
 * views, installment and tax. inflate builds R.layout.payment_term_installment_view and delegates
 * to bind. bind resolves both children by ID and throws a NullPointerException naming the first
 * one that is absent, so an instance always holds both views.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentTermInstallmentViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView installment;

  @NonNull
  public final TextView tax;

  private PaymentTermInstallmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView installment, @NonNull TextView tax) {
    this.rootView = rootView;
    this.installment = installment;
    this.tax = tax;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTermInstallmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTermInstallmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means parent only supplies layout parameters here; the explicit addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_term_installment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTermInstallmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // installment is checked before tax, so if both are absent the error names installment.
      id = R.id.installment;
      TextView installment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (installment == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; bind fails with a ClassCastException if it is given
      // a view of another type.
      return new PaymentTermInstallmentViewBinding((ConstraintLayout) rootView, installment, tax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
