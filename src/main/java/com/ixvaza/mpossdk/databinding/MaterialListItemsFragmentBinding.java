/*
 * Binds the item-list fragment layout: a FrameLayout root with a ConstraintLayout, two guidelines,
 * a filter button and its label, the item RecyclerView, an empty-list view and an included
 * no-results layout. bind checks each child in the order the fields are declared, stops at the
 * first absent one, and wraps the no-results include in a MaterialListNoResultsViewBinding. The
 * root is exposed both through getRoot() and as mainFragment.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialListItemsFragmentBinding {
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods on it, such as visibility changes.
   */
  public final View emptyListLayout;

  public final LinearLayout filterButton;

  public final AppCompatTextView filterButtonText;

  public final RecyclerView itemsListView;

  public final Guideline leftGuideline;

  public final FrameLayout mainFragment;

  public final ConstraintLayout mainLayout;

  /**
   * A nested binding, not a view: its getRoot() gives the included ConstraintLayout and its fields
   * give the icon and the two texts.
   */
  public final MaterialListNoResultsViewBinding noResultsLayout;

  public final Guideline rightGuideline;

  private MaterialListItemsFragmentBinding(FrameLayout rootView,
      View emptyListLayout, LinearLayout filterButton,
      AppCompatTextView filterButtonText, RecyclerView itemsListView,
      Guideline leftGuideline, FrameLayout mainFragment,
      ConstraintLayout mainLayout,
      MaterialListNoResultsViewBinding noResultsLayout, Guideline rightGuideline) {
    this.rootView = rootView;
    this.emptyListLayout = emptyListLayout;
    this.filterButton = filterButton;
    this.filterButtonText = filterButtonText;
    this.itemsListView = itemsListView;
    this.leftGuideline = leftGuideline;
    this.mainFragment = mainFragment;
    this.mainLayout = mainLayout;
    this.noResultsLayout = noResultsLayout;
    this.rightGuideline = rightGuideline;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialListItemsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialListItemsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_list_items_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialListItemsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyListLayout;
      View emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.filterButton;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterButtonText;
      AppCompatTextView filterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonText == null) {
        break missingId;
      }

      id = R.id.itemsListView;
      RecyclerView itemsListView = ViewBindings.findChildViewById(rootView, id);
      if (itemsListView == null) {
        break missingId;
      }

      // The layout IDs left_guideline, main_layout and right_guideline differ from the camel-case
      // fields; error messages report the layout IDs.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this cast needs a FrameLayout root and runs
      // between the leftGuideline and mainLayout checks.
      FrameLayout mainFragment = (FrameLayout) rootView;

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noResultsLayout;
      View noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }
      // MaterialListNoResultsViewBinding.bind checks three more children and a ConstraintLayout
      // root, so a missing icon or text inside the include throws with that inner ID, not
      // noResultsLayout; an include without iconNoResults reports iconNoResults.
      MaterialListNoResultsViewBinding binding_noResultsLayout = MaterialListNoResultsViewBinding.bind(noResultsLayout);

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Every argument is non-null here, since each lookup above either succeeded or left the
      // block.
      return new MaterialListItemsFragmentBinding((FrameLayout) rootView, emptyListLayout,
          filterButton, filterButtonText, itemsListView, leftGuideline, mainFragment, mainLayout,
          binding_noResultsLayout, rightGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
