/*
 * Binds the payment terms list layout, exposing the payment_list RecyclerView and the textView5
 * text view. It exposes the root ConstraintLayout twice, once through getRoot and once through the
 * public ContraintLAyout field. inflate builds R.layout.payment_terms_list and delegates to bind,
 * which fails with a NullPointerException naming the first required child it cannot find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentTermsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout ContraintLAyout;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final TextView textView5;

  private PaymentTermsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ContraintLAyout, @NonNull RecyclerView paymentList,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.ContraintLAyout = ContraintLAyout;
    this.paymentList = paymentList;
    this.textView5 = textView5;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTermsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTermsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_terms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTermsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view needs no lookup because it is the root itself. It is cast before any child
      // search, so a root that is not a ConstraintLayout fails with a ClassCastException before
      // any missing-ID check.
      ConstraintLayout ContraintLAyout = (ConstraintLayout) rootView;

      id = R.id.payment_list;
      RecyclerView paymentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as ContraintLAyout.
      return new PaymentTermsListBinding((ConstraintLayout) rootView, ContraintLAyout, paymentList,
          textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
