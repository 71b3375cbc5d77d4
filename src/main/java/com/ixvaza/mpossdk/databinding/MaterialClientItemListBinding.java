/*
 * Wraps one row of the client list, so a row's image and two text views can be reached as typed
 * fields. Inflate builds the row and passes it to bind. Bind looks up the three children in order
 * and throws on the first one missing, naming its id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class MaterialClientItemListBinding {
  private final RelativeLayout rootView;

  public final ImageView imageViewBuyer;

  public final AppCompatTextView textViewEmail;

  public final AppCompatTextView textViewName;

  private MaterialClientItemListBinding(RelativeLayout rootView, ImageView imageViewBuyer,
      AppCompatTextView textViewEmail, AppCompatTextView textViewName) {
    this.rootView = rootView;
    this.imageViewBuyer = imageViewBuyer;
    this.textViewEmail = textViewEmail;
    this.textViewName = textViewName;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MaterialClientItemListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialClientItemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the next line, so the parent is used here only to build the row's
    // layout params.
    View root = inflater.inflate(R.layout.material_client_item_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and each id must belong to a view of the field's type, or a
   * ClassCastException is thrown.
   */
  public static MaterialClientItemListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageViewBuyer;
      ImageView imageViewBuyer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBuyer == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      AppCompatTextView textViewEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Reached only after all three children were found, so none of the fields is null.
      return new MaterialClientItemListBinding((RelativeLayout) rootView, imageViewBuyer,
          textViewEmail, textViewName);
    }
    // Example: if imageViewBuyer is found but textViewEmail is not, id still holds
    // R.id.textViewEmail, and that resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
