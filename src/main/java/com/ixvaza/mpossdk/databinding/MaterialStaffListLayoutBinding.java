/*
 * Binds the staff list layout: a FrameLayout root, the add button, the list, a not-found message,
 * and two included layouts that get their own bindings. inflate builds the tree and hands the root
 * to bind, which looks up each id in order. bind stops with a NullPointerException naming the
 * first id it cannot find. The two included layouts are found as plain views and passed to the
 * bind method of their own binding class, so callers reach their children through
 * noResultFoundLayout and startSearchLayout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MaterialStaffListLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addClientBtn;

  /**
   * Set from the root itself rather than from a lookup, so it is the same object as
   * getRootLayout().
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A nested binding built from the view found under R.id.noResultFoundLayout, not that view
   * itself.
   */
  @NonNull
  public final ModernHistorySearchNoResultBinding noResultFoundLayout;

  @NonNull
  public final RecyclerView staffListView;

  @NonNull
  public final AppCompatTextView staffNotFound;

  /**
   * A nested binding built from the view found under R.id.startSearchLayout.
   */
  @NonNull
  public final ModernHistoryOnStartSearchLayoutBinding startSearchLayout;

  private MaterialStaffListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addClientBtn, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout mainLayout,
      @NonNull ModernHistorySearchNoResultBinding noResultFoundLayout,
      @NonNull RecyclerView staffListView, @NonNull AppCompatTextView staffNotFound,
      @NonNull ModernHistoryOnStartSearchLayoutBinding startSearchLayout) {
    this.rootView = rootView;
    this.addClientBtn = addClientBtn;
    this.frameContainer = frameContainer;
    this.mainLayout = mainLayout;
    this.noResultFoundLayout = noResultFoundLayout;
    this.staffListView = staffListView;
    this.staffNotFound = staffNotFound;
    this.startSearchLayout = startSearchLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MaterialStaffListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialStaffListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_staff_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialStaffListLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.addClientBtn;
      FloatingActionButton addClientBtn = ViewBindings.findChildViewById(rootView, id);
      if (addClientBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups run.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noResultFoundLayout;
      // Found as a plain View because it is an included layout; its typed children come from the
      // nested binding made in the next step.
      View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view that was found.
      ModernHistorySearchNoResultBinding binding_noResultFoundLayout = ModernHistorySearchNoResultBinding.bind(noResultFoundLayout);

      id = R.id.staffListView;
      RecyclerView staffListView = ViewBindings.findChildViewById(rootView, id);
      if (staffListView == null) {
        break missingId;
      }

      id = R.id.staffNotFound;
      AppCompatTextView staffNotFound = ViewBindings.findChildViewById(rootView, id);
      if (staffNotFound == null) {
        break missingId;
      }

      id = R.id.startSearchLayout;
      View startSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSearchLayout == null) {
        break missingId;
      }
      ModernHistoryOnStartSearchLayoutBinding binding_startSearchLayout = ModernHistoryOnStartSearchLayoutBinding.bind(startSearchLayout);

      // Passes the nested bindings, not the included views, into the constructor.
      return new MaterialStaffListLayoutBinding((FrameLayout) rootView, addClientBtn, frameContainer,
          mainLayout, binding_noResultFoundLayout, staffListView, staffNotFound,
          binding_startSearchLayout);
    }
    // id names the first missing view, for example R.id.staffListView when the list is absent but
    // every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
