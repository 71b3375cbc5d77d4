/*
 * Holds typed references to the views of the feedback_toolbar layout. The Toolbar root fills both
 * rootView and feedbackMessageToolbar. bind finds the title text and its LinearLayout container by
 * id and throws on the first one that is absent, while inflate only creates the tree and calls
 * bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class FeedbackToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar feedbackMessageToolbar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private FeedbackToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar feedbackMessageToolbar, @NonNull AppCompatTextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.feedbackMessageToolbar = feedbackMessageToolbar;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The toolbar is inflated unattached, so the parent gives layout parameters only. It is added
    // afterwards when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.feedback_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackToolbarBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with its id in "id".
    int id;
    missingId: {
      // Taken from the root by a cast before any id is assigned. If rootView is not a Toolbar,
      // this throws ClassCastException rather than the missing-view error.
      Toolbar feedbackMessageToolbar = (Toolbar) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FeedbackToolbarBinding((Toolbar) rootView, feedbackMessageToolbar, title,
          titleLayout);
    }
    // Example: with titleLayout absent, id holds R.id.titleLayout, and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
