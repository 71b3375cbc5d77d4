/*
 * Binds the no-results view: a ConstraintLayout root with an icon, a headline text and a
 * description text. inflate builds the tree and bind confirms all three children exist, throwing
 * on the first absent one; MaterialListItemsFragmentBinding uses this bind to wrap its included
 * no-results layout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialListNoResultsViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView iconNoResults;

  public final AppCompatTextView noResultsDescText;

  public final AppCompatTextView noResultsText;

  private MaterialListNoResultsViewBinding(ConstraintLayout rootView,
      AppCompatImageView iconNoResults, AppCompatTextView noResultsDescText,
      AppCompatTextView noResultsText) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.noResultsDescText = noResultsDescText;
    this.noResultsText = noResultsText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MaterialListNoResultsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialListNoResultsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_list_no_results_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialListNoResultsViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Checks run icon, description, headline, so a layout missing both texts reports
      // noResultsDescText.
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      id = R.id.noResultsDescText;
      AppCompatTextView noResultsDescText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescText == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      AppCompatTextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, also when bind is handed an included view by another
      // binding, or the cast throws ClassCastException.
      return new MaterialListNoResultsViewBinding((ConstraintLayout) rootView, iconNoResults,
          noResultsDescText, noResultsText);
    }
    // getResourceName turns the recorded int ID back into its full resource name for the message,
    // and throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
