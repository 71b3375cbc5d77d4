/*
 * Binds the amount-input layout: a LinearLayout root with an AmountEditText and a description text
 * view. inflate builds the tree and bind checks that both children exist before returning the
 * wrapper.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.text.AmountEditText;

public final class MaterialInputViewBinding {
  private final LinearLayout rootView;

  public final AmountEditText inputAmount;

  public final AppCompatTextView inputDescription;

  private MaterialInputViewBinding(LinearLayout rootView,
      AmountEditText inputAmount, AppCompatTextView inputDescription) {
    this.rootView = rootView;
    this.inputAmount = inputAmount;
    this.inputDescription = inputDescription;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MaterialInputViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialInputViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added by hand below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.material_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialInputViewBinding bind(View rootView) {
    int id;
    // The amount field is checked before the description, so when both are absent the exception
    // names inputAmount; the first missing ID wins.
    missingId: {
      id = R.id.inputAmount;
      AmountEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.inputDescription;
      AppCompatTextView inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails with
      // ClassCastException even after both children were found.
      return new MaterialInputViewBinding((LinearLayout) rootView, inputAmount, inputDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
