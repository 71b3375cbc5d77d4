/*
 * Wraps an inflated material_search_view_layout tree whose root is itself a SearchView; the
 * binding holds only that root and getRoot returns it typed as SearchView.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

public final class MaterialSearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private MaterialSearchViewLayoutBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.material_search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchViewLayoutBinding bind(@NonNull View rootView) {
    // Only guard on input: a null root throws here, since no child lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an androidx SearchView fails this cast with ClassCastException.
    return new MaterialSearchViewLayoutBinding((SearchView) rootView);
  }
}
