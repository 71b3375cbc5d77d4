/*
 * Holds typed references to the views of the feedback_toolbar_button layout: a LinearLayout root,
 * a subtitle text and an arrow image. bind looks up both children by id, and the first one absent
 * makes it throw with that id's resource name.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class FeedbackToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatImageView subtitleArrow;

  private FeedbackToolbarButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatImageView subtitleArrow) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.subtitleArrow = subtitleArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent supplies layout parameters only. It is
    // added by hand when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.feedback_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackToolbarButtonBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subtitleArrow;
      AppCompatImageView subtitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleArrow == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a LinearLayout
      // passes the child checks and then fails with ClassCastException.
      return new FeedbackToolbarButtonBinding((LinearLayout) rootView, subTitle, subtitleArrow);
    }
    // Example: with subtitleArrow absent, id holds R.id.subtitleArrow, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
