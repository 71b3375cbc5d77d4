/*
 * Wraps a search suggestion row layout: a root RelativeLayout with an edit-query image, two icons
 * and two text lines. inflate creates the row unattached and passes it to bind. bind looks up five
 * required children and throws if any is absent.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

/**
 * Gives typed access to the five views of a suggestion row plus its root.
 */
public final class SearchViewSuggestionRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editQuery;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private SearchViewSuggestionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editQuery, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewSuggestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewSuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent can supply layout params, then adds the row only
    // when asked. This requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.search_view_suggestion_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewSuggestionRowBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // edit_query is an id from this module's own resources, while the four ids that follow come
      // from the platform's android.R.id set.
      id = R.id.edit_query;
      ImageView editQuery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      // The icon and text views are found by the platform ids icon1, icon2, text1 and text2.
      id = android.R.id.icon1;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = android.R.id.icon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views, so every field is non-null.
      return new SearchViewSuggestionRowBinding((RelativeLayout) rootView, editQuery, icon1, icon2,
          text1, text2);
    }
    // id holds the first id whose lookup failed. For example, a missing text2 gives the name of
    // android.R.id.text2 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
