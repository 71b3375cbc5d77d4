/*
 * Holds direct references to the views of the financing_cost_help layout: an exit button, a title,
 * four help lines, four list bullets and a divider. It has no data variables and no rebinding.
 * Callers get an instance by inflating the layout with inflate or by wrapping an already inflated
 * view with bind. Both paths end in bind, which resolves every child by id and fails at once if
 * any is absent. The root must be a ConstraintLayout, because bind casts it before calling the
 * private constructor.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class FinancingCostHelpBinding {
  /**
   * The inflated or bound top-level view, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final TextView helpline1;

  @NonNull
  public final TextView helpline2;

  @NonNull
  public final TextView helpline3;

  @NonNull
  public final TextView helpline4;

  @NonNull
  public final TextView listBullet1;

  @NonNull
  public final TextView listBullet2;

  @NonNull
  public final TextView listBullet3;

  @NonNull
  public final TextView listBullet4;

  @NonNull
  public final View listDivider;

  @NonNull
  public final TextView title;

  private FinancingCostHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnExit,
      @NonNull TextView helpline1, @NonNull TextView helpline2, @NonNull TextView helpline3,
      @NonNull TextView helpline4, @NonNull TextView listBullet1, @NonNull TextView listBullet2,
      @NonNull TextView listBullet3, @NonNull TextView listBullet4, @NonNull View listDivider,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.helpline1 = helpline1;
    this.helpline2 = helpline2;
    this.helpline3 = helpline3;
    this.helpline4 = helpline4;
    this.listBullet1 = listBullet1;
    this.listBullet2 = listBullet2;
    this.listBullet3 = listBullet3;
    this.listBullet4 = listBullet4;
    this.listDivider = listDivider;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancingCostHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinancingCostHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; passing parent still
    // lets the inflater build layout params for the root. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.financing_cost_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FinancingCostHelpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below; leaving the block any other way means returning a binding.
    missingId: {
      id = R.id.btnExit;
      ImageButton btnExit = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.helpline_1;
      TextView helpline1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpline1 == null) {
        break missingId;
      }

      id = R.id.helpline_2;
      TextView helpline2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpline2 == null) {
        break missingId;
      }

      id = R.id.helpline_3;
      TextView helpline3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpline3 == null) {
        break missingId;
      }

      id = R.id.helpline_4;
      TextView helpline4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpline4 == null) {
        break missingId;
      }

      id = R.id.listBullet_1;
      TextView listBullet1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet1 == null) {
        break missingId;
      }

      id = R.id.listBullet_2;
      TextView listBullet2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet2 == null) {
        break missingId;
      }

      id = R.id.listBullet_3;
      TextView listBullet3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet3 == null) {
        break missingId;
      }

      id = R.id.listBullet_4;
      TextView listBullet4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet4 == null) {
        break missingId;
      }

      id = R.id.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FinancingCostHelpBinding((ConstraintLayout) rootView, btnExit, helpline1,
          helpline2, helpline3, helpline4, listBullet1, listBullet2, listBullet3, listBullet4,
          listDivider, title);
    }
    // id still holds the last id tried. A layout lacking helpline_3, for example, reports that
    // resource's full name, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
