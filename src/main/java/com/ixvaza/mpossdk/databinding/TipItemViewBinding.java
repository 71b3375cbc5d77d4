/*
 * Binds one tip option row, a ConstraintLayout that shows an amount and a percentage. The inflate
 * overloads inflate tip_item_view and call bind. bind looks up the two text views and reuses the
 * root as itemLayout, and it throws a NullPointerException that names a missing id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class TipItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView percentage;

  private TipItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView amount,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatTextView percentage) {
    this.rootView = rootView;
    this.amount = amount;
    this.itemLayout = itemLayout;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent while leaving the attaching to the caller, which suits list rows that are added by
    // their container.
    View root = inflater.inflate(R.layout.tip_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipItemViewBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the view whose id was looked up last.
    int id;
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root doubles as itemLayout, so it needs no lookup and can never be reported as
      // missing. Because of this, only amount and percentage can trigger the error path.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.percentage;
      AppCompatTextView percentage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as itemLayout, so both fields refer to the same
      // object.
      return new TipItemViewBinding((ConstraintLayout) rootView, amount, itemLayout, percentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
