/*
 * Wraps the app bar layout, whose root is the app bar itself, holding a payment button view and a
 * toolbar. Inflate creates the tree and passes it to bind. Bind casts the root and then checks the
 * two children in order, throwing on the first one missing.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class MaterialCommonMainLayoutAppbarBinding {
  private final AppBarLayout rootView;

  /**
   * Never looked up: it is the root itself, so it and getRoot return the same object.
   */
  public final AppBarLayout appBarLayout;

  /**
   * Stored as a plain View, so any view type with this id is accepted.
   */
  public final View paymentButton;

  public final MaterialToolbar toolbar;

  private MaterialCommonMainLayoutAppbarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      View paymentButton, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.paymentButton = paymentButton;
    this.toolbar = toolbar;
  }

  public AppBarLayout getRoot() {
    return rootView;
  }

  public static MaterialCommonMainLayoutAppbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialCommonMainLayoutAppbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below when asked for.
    View root = inflater.inflate(R.layout.material_common_main_layout_appbar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialCommonMainLayoutAppbarBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Done before any id is set; if the root is not an AppBarLayout, the ClassCastException is
      // thrown here, and the missing-view message is never built.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.paymentButton;
      View paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after both children were found, so no field is null.
      return new MaterialCommonMainLayoutAppbarBinding((AppBarLayout) rootView, appBarLayout,
          paymentButton, toolbar);
    }
    // Example: if the root has paymentButton but no toolbar, id holds R.id.toolbar and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
