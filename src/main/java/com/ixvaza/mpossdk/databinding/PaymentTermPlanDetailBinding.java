/*
 * Binds the payment term plan detail layout, giving typed access to its ConstraintLayout root, the
 * plan_list RecyclerView and the textView3 text view. Both inflate overloads end in bind. bind
 * finds each child by ID in a fixed order and throws a NullPointerException carrying the resource
 * name of the first one missing.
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

public final class PaymentTermPlanDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView planList;

  @NonNull
  public final TextView textView3;

  private PaymentTermPlanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView planList, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.planList = planList;
    this.textView3 = textView3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTermPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root receives no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTermPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_term_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTermPlanDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the layout ID plan_list; the field that receives the view is named
      // planList.
      id = R.id.plan_list;
      RecyclerView planList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new PaymentTermPlanDetailBinding((ConstraintLayout) rootView, planList, textView3);
    }
    // Reached only through a break, with id still holding the ID that failed. For example, a
    // missing textView3 produces a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
