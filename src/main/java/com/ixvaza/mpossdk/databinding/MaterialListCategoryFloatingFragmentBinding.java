/*
 * Binds the floating category list layout: a FrameLayout root holding one RecyclerView. bind
 * requires the list to exist and reuses the root as mainFragment, so mainFragment and getRoot()
 * return the same view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialListCategoryFloatingFragmentBinding {
  private final FrameLayout rootView;

  public final RecyclerView itemsListView;

  public final FrameLayout mainFragment;

  private MaterialListCategoryFloatingFragmentBinding(FrameLayout rootView,
      RecyclerView itemsListView, FrameLayout mainFragment) {
    this.rootView = rootView;
    this.itemsListView = itemsListView;
    this.mainFragment = mainFragment;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialListCategoryFloatingFragmentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialListCategoryFloatingFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done after with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_list_category_floating_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialListCategoryFloatingFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // The list is the only lookup, so any missing-ID exception from this method names
      // itemsListView.
      id = R.id.itemsListView;
      RecyclerView itemsListView = ViewBindings.findChildViewById(rootView, id);
      if (itemsListView == null) {
        break missingId;
      }

      // No lookup for mainFragment: the root is cast and stored under that name, which needs a
      // FrameLayout root or a ClassCastException follows.
      FrameLayout mainFragment = (FrameLayout) rootView;

      return new MaterialListCategoryFloatingFragmentBinding((FrameLayout) rootView, itemsListView,
          mainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
