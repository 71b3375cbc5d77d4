/*
 * Wraps the clients list screen: an add button, the list, an empty-state text, a main layout and
 * two included sub-layouts. Inflate builds the tree and passes it to bind. Bind checks each
 * required child in order and stops at the first one missing. The two included layouts are wrapped
 * in their own binding classes, so their inner views are reached through nested fields.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class MaterialClientsListLayoutBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton addClientBtn;

  public final RecyclerView clientsListView;

  public final AppCompatTextView clientsNotFound;

  /**
   * Not looked up by id: it is the root itself, so it and getRoot return the same object.
   */
  public final FrameLayout frameContainer;

  public final RelativeLayout mainLayout;

  /**
   * The binding of an included layout, built from that layout's root by its own bind.
   */
  public final ModernHistorySearchNoResultBinding noResultFoundLayout;

  public final ModernHistoryOnStartSearchLayoutBinding startSearchLayout;

  private MaterialClientsListLayoutBinding(FrameLayout rootView,
      FloatingActionButton addClientBtn, RecyclerView clientsListView,
      AppCompatTextView clientsNotFound, FrameLayout frameContainer, RelativeLayout mainLayout,
      ModernHistorySearchNoResultBinding noResultFoundLayout,
      ModernHistoryOnStartSearchLayoutBinding startSearchLayout) {
    this.rootView = rootView;
    this.addClientBtn = addClientBtn;
    this.clientsListView = clientsListView;
    this.clientsNotFound = clientsNotFound;
    this.frameContainer = frameContainer;
    this.mainLayout = mainLayout;
    this.noResultFoundLayout = noResultFoundLayout;
    this.startSearchLayout = startSearchLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialClientsListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialClientsListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; adding the view is left to the next step.
    View root = inflater.inflate(R.layout.material_clients_list_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialClientsListLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addClientBtn;
      FloatingActionButton addClientBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addClientBtn == null) {
        break missingId;
      }

      id = R.id.clientsListView;
      RecyclerView clientsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clientsListView == null) {
        break missingId;
      }

      id = R.id.clientsNotFound;
      AppCompatTextView clientsNotFound = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientsNotFound == null) {
        break missingId;
      }

      // This cast fails at once with a ClassCastException if the root is not a FrameLayout, before
      // the rest of the lookups run.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.main_layout;
      RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noResultFoundLayout;
      // The included layout's root is found as a plain View, because its children are checked by
      // its own binding class.
      View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error, which then names an id from inside
      // the included layout rather than one from this file.
      ModernHistorySearchNoResultBinding binding_noResultFoundLayout = ModernHistorySearchNoResultBinding.bind(noResultFoundLayout);

      id = R.id.startSearchLayout;
      View startSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSearchLayout == null) {
        break missingId;
      }
      // The same rule applies here: a missing child inside the included layout is reported by the
      // nested binding.
      ModernHistoryOnStartSearchLayoutBinding binding_startSearchLayout = ModernHistoryOnStartSearchLayoutBinding.bind(startSearchLayout);

      return new MaterialClientsListLayoutBinding((FrameLayout) rootView, addClientBtn,
          clientsListView, clientsNotFound, frameContainer, mainLayout, binding_noResultFoundLayout,
          binding_startSearchLayout);
    }
    // Example: if main_layout is absent, id still holds R.id.main_layout when the block is left,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
