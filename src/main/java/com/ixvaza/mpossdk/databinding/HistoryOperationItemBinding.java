/*
 * Holds the views of one history_operation_item row: an image view and two text views, each found
 * once when the binding is created. Both inflate overloads inflate the layout detached, add it to
 * the parent only when asked, and hand the root to bind. bind looks up image, subTitle and title
 * in that order.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class HistoryOperationItemBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView image;

  public final AppCompatTextView subTitle;

  public final AppCompatTextView title;

  private HistoryOperationItemBinding(RelativeLayout rootView,
      AppCompatImageView image, AppCompatTextView subTitle,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subTitle = subTitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HistoryOperationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryOperationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryOperationItemBinding bind(View rootView) {
    // id holds the last looked-up view so the error can name the missing one
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the throw below. For example, if image is found but subTitle is not, id still holds
    // R.id.subTitle, so the exception names that view.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new HistoryOperationItemBinding((RelativeLayout) rootView, image, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
