/*
 * Holds typed references to the views of the feedback_detail_item_view layout. The LinearLayout
 * root serves as both rootView and itemLayout. bind resolves four children by id below the root,
 * namely an image, a separator, a comment text and a title, and throws on the first one that is
 * absent. inflate only creates the tree and delegates to bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class FeedbackDetailItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Declared as a plain View, so bind accepts any view type under the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textViewComent;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private FeedbackDetailItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull LinearLayout itemLayout, @NonNull View separator,
      @NonNull TextView textViewComent, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.itemLayout = itemLayout;
    this.separator = separator;
    this.textViewComent = textViewComent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, so the parent supplies layout parameters only.
    // addView runs when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.feedback_detail_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailItemViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the child search starts below the root. A root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.separator;
      // findChildViewById is generic, so a view of the wrong type under an id fails with
      // ClassCastException at the assignment, not with the missing-view error.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textViewComent;
      TextView textViewComent = ViewBindings.findChildViewById(rootView, id);
      if (textViewComent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FeedbackDetailItemViewBinding((LinearLayout) rootView, imageViewItem, itemLayout,
          separator, textViewComent, textViewTitle);
    }
    // Example: with textViewComent absent, id holds R.id.textViewComent, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
