/*
 * Binds a summary row made of a label, an amount and a divider under a ConstraintLayout root.
 * Inflation always goes through bind, which resolves the children in the order amount, divider,
 * label and builds the object only when all three are found.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SimpleSummaryItemViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView amount;

  /**
   * Typed as plain View, so bind accepts whatever class the layout uses for this id without a
   * cast.
   */
  public final View divider;

  public final AppCompatTextView label;

  private SimpleSummaryItemViewBinding(ConstraintLayout rootView,
      AppCompatTextView amount, View divider, AppCompatTextView label) {
    this.rootView = rootView;
    this.amount = amount;
    this.divider = divider;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SimpleSummaryItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleSummaryItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_summary_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing view. If amount and label are both absent, the exception
   * names only amount, since it is tried first.
   */
  public static SimpleSummaryItemViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SimpleSummaryItemViewBinding((ConstraintLayout) rootView, amount, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
