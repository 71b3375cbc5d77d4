/*
 * Wraps an inflated material_modern_history_search_result tree whose LinearLayout root holds two
 * required children, found once by bind and kept as final fields. The inflate overloads end in
 * bind, which throws a NullPointerException naming the first absent id instead of returning a
 * partial binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialModernHistorySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View anchorDropdown;

  @NonNull
  public final FrameLayout contentFrame;

  private MaterialModernHistorySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull View anchorDropdown, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.anchorDropdown = anchorDropdown;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialModernHistorySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialModernHistorySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.material_modern_history_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialModernHistorySearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as plain View, so any view kind with this id satisfies the lookup.
      id = R.id.anchor_dropdown;
      View anchorDropdown = ViewBindings.findChildViewById(rootView, id);
      if (anchorDropdown == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails with
      // ClassCastException.
      return new MaterialModernHistorySearchResultBinding((LinearLayout) rootView, anchorDropdown,
          contentFrame);
    }
    // id still holds the id of the failed lookup, either anchor_dropdown or content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
