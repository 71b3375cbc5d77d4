/*
 * Wraps select_subsidiary_layout so callers get the root frame, its RecyclerView list and its
 * SearchView as typed fields. inflate creates the tree and passes it to bind, which confirms the
 * two required children exist before constructing the binding and otherwise throws naming the
 * missing id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SelectSubsidiaryLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root instead of a lookup.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView search;

  private SelectSubsidiaryLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView list, @NonNull SearchView search) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.list = list;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSubsidiaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSubsidiaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached; with attachToParent true the parent must be non-null because it receives
    // addView.
    View root = inflater.inflate(R.layout.select_subsidiary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSubsidiaryLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Only list and search are looked up, list first, so when both are absent the message names
    // list.
    missingId: {
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      // The cast expects the AppCompat SearchView; a child of another class under this id fails
      // with ClassCastException.
      SearchView search = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new SelectSubsidiaryLayoutBinding((FrameLayout) rootView, frameLayout, list, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
