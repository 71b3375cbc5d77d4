/*
 * Holds typed references to the two children of the actionbar_button_with_tooltip layout, a text
 * label and a tooltip image, inside a ConstraintLayout root. Inflation goes through bind, which
 * looks up each child by ID. A layout that lacks either ID therefore fails at bind time, not later
 * when a field is used.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

public final class ActionbarButtonWithTooltipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBarButton;

  @NonNull
  public final ImageView actionBarTooltip;

  private ActionbarButtonWithTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBarButton, @NonNull ImageView actionBarTooltip) {
    this.rootView = rootView;
    this.actionBarButton = actionBarButton;
    this.actionBarTooltip = actionBarTooltip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarButtonWithTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarButtonWithTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_button_with_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarButtonWithTooltipBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    // The labeled block lets a failed lookup skip the constructor call while id still holds the ID
    // that was not found. For example, if action_bar_tooltip is absent, id equals
    // R.id.action_bar_tooltip when the exception is built.
    missingId: {
      id = R.id.action_bar_button;
      TextView actionBarButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarButton == null) {
        break missingId;
      }

      id = R.id.action_bar_tooltip;
      ImageView actionBarTooltip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarTooltip == null) {
        break missingId;
      }

      return new ActionbarButtonWithTooltipBinding((ConstraintLayout) rootView, actionBarButton,
          actionBarTooltip);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
