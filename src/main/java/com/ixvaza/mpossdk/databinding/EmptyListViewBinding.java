/*
 * Holds typed references to the views of the empty_list_view layout. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id and throws if one is absent.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class EmptyListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView noItemsFound;

  @NonNull
  public final AppCompatImageView notItemFoundAsset;

  private EmptyListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatTextView noItemsFound, @NonNull AppCompatImageView notItemFoundAsset) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.noItemsFound = noItemsFound;
    this.notItemFoundAsset = notItemFoundAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The view
    // is then added by hand, so passing true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.empty_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with its id in "id".
    int id;
    missingId: {
      // The root itself serves as clRoot and is taken by a cast, because the child lookup searches
      // only below the root. A root of another type fails here with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.noItemsFound;
      AppCompatTextView noItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFound == null) {
        break missingId;
      }

      id = R.id.notItemFoundAsset;
      AppCompatImageView notItemFoundAsset = ViewBindings.findChildViewById(rootView, id);
      if (notItemFoundAsset == null) {
        break missingId;
      }

      return new EmptyListViewBinding((ConstraintLayout) rootView, clRoot, noItemsFound,
          notItemFoundAsset);
    }
    // Example: if noItemsFound is absent, id still holds R.id.noItemsFound, and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
