/*
 * Binds the inverted toolbar layout, whose root is a MaterialToolbar that contains a centered
 * image. inflate loads the layout and passes its root to bind. bind finds the image below the root
 * and reuses the root as the toolbar field. Only the image is looked up, so it is the only view
 * bind can report as missing.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class MaterialToolbarInvertedBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageView centeredToolbarImage;

  @NonNull
  public final MaterialToolbar toolbar;

  private MaterialToolbarInvertedBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageView centeredToolbarImage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.centeredToolbarImage = centeredToolbarImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialToolbarInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialToolbarInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation, so attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.material_toolbar_inverted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialToolbarInvertedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.centered_toolbar_image;
      // The search starts at the root's children, so the image must sit inside the toolbar and
      // cannot be the root itself.
      ImageView centeredToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (centeredToolbarImage == null) {
        break missingId;
      }

      // The root and the toolbar field are the same object; a root of any other type fails with a
      // ClassCastException.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      return new MaterialToolbarInvertedBinding((MaterialToolbar) rootView, centeredToolbarImage,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
