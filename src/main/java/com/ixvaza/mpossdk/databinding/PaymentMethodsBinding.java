/*
 * Binds the payment_methods layout: a ConstraintLayout root holding one RecyclerView,
 * paymentMethodsList. inflate inflates unattached, adds the view to the parent when attachToParent
 * is true, and passes it to bind. bind either finds the list by id or throws.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paymentMethodsList;

  private PaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentMethodsList) {
    this.rootView = rootView;
    this.paymentMethodsList = paymentMethodsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is the only required child. If it is absent, the block is left with id still set
      // to it.
      id = R.id.paymentMethodsList;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      return new PaymentMethodsBinding((ConstraintLayout) rootView, paymentMethodsList);
    }
    // Reached only through break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
