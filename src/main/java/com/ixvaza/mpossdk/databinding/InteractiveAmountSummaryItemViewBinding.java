/*
 * Binds one interactive_amount_summary_item_view row: a label and an amount text view, a divider,
 * and the ConstraintLayout root. inflate creates the layout detached, adds it to the parent when
 * asked, and passes the root to bind. bind finds amount, divider and label in that order and
 * throws, naming the first missing view. itemLayout is the root itself, so itemLayout and getRoot
 * return the same view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class InteractiveAmountSummaryItemViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView amount;

  public final View divider;

  public final ConstraintLayout itemLayout;

  public final AppCompatTextView label;

  private InteractiveAmountSummaryItemViewBinding(ConstraintLayout rootView,
      AppCompatTextView amount, View divider,
      ConstraintLayout itemLayout, AppCompatTextView label) {
    this.rootView = rootView;
    this.amount = amount;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InteractiveAmountSummaryItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InteractiveAmountSummaryItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interactive_amount_summary_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InteractiveAmountSummaryItemViewBinding bind(View rootView) {
    // id holds the last looked-up view so the error can name the missing one
    int id;
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so any view carrying this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken by cast because it is rootView, which a search of its children would not find. id is
      // left untouched, so a missing label is still reported by its own id.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new InteractiveAmountSummaryItemViewBinding((ConstraintLayout) rootView, amount,
          divider, itemLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
