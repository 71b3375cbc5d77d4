/*
 * Gives typed access to the tooltip_bubble layout: a ConstraintLayout root holding an image view
 * called bubbleToe and a text view for the message. The inflate overloads end in bind, which
 * resolves both children by ID and throws, naming the first one missing.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class TooltipBubbleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleToe;

  @NonNull
  public final AppCompatTextView tooltipMessage;

  private TooltipBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleToe, @NonNull AppCompatTextView tooltipMessage) {
    this.rootView = rootView;
    this.bubbleToe = bubbleToe;
    this.tooltipMessage = tooltipMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bubble starts detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and attaching happens afterwards only when requested. A true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.tooltip_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBubbleBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's ID.
    int id;
    missingId: {
      id = R.id.bubbleToe;
      // Lookups follow field order, so if both views are absent the error names bubbleToe.
      AppCompatImageView bubbleToe = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleToe == null) {
        break missingId;
      }

      id = R.id.tooltipMessage;
      AppCompatTextView tooltipMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltipMessage == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of tooltip_bubble; any other view type throws
      // ClassCastException.
      return new TooltipBubbleBinding((ConstraintLayout) rootView, bubbleToe, tooltipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
