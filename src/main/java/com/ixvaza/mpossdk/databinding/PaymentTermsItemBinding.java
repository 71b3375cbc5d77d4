/*
 * Binds one payment terms item layout, holding its ConstraintLayout root and eight children: an
 * arrow image, a CardView, an inner ConstraintLayout named item, and five text views (commission,
 * cuotas, days, paymentType, textView9). inflate builds R.layout.payment_terms_item and hands the
 * result to bind. bind looks up the children one by one and aborts on the first missing one with a
 * NullPointerException naming it. The constructor is private and only bind calls it, so each
 * instance holds all eight views together, none of them null.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentTermsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView commission;

  @NonNull
  public final TextView cuotas;

  @NonNull
  public final TextView days;

  /**
   * item is found beneath the root and is a different view from rootView, although both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView textView9;

  private PaymentTermsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull CardView cardview, @NonNull TextView commission, @NonNull TextView cuotas,
      @NonNull TextView days, @NonNull ConstraintLayout item, @NonNull TextView paymentType,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardview = cardview;
    this.commission = commission;
    this.cuotas = cuotas;
    this.days = days;
    this.item = item;
    this.paymentType = paymentType;
    this.textView9 = textView9;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTermsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTermsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it supplies layout parameters even without attaching; when
    // attachToParent is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.payment_terms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTermsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it identifies the missing
    // view. The eight lookups run in field declaration order.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.cuotas;
      TextView cuotas = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cuotas == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      // item is searched from rootView like every other child, so it need not be a direct child of
      // the root.
      id = R.id.item;
      ConstraintLayout item = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Every argument has been null-checked by now; the cast requires the root view to be a
      // ConstraintLayout.
      return new PaymentTermsItemBinding((ConstraintLayout) rootView, arrow, cardview, commission,
          cuotas, days, item, paymentType, textView9);
    }
    // For example, if the layout lacks cuotas, then arrow, cardview and commission are found, the
    // cuotas lookup breaks, id equals R.id.cuotas, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
