/*
 * Binds the full-screen fragment-container layout, whose root must be a ConstraintLayout holding a
 * FrameLayout container and an included toolbar. inflate creates the tree and passes it to bind,
 * which looks up each required child in turn and wraps the toolbar in its own
 * MaterialToolbarBinding. Callers therefore reach the toolbar's inner views through that nested
 * object, not through a view field.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.R;

public final class MaterialFragmentContainerFullScreenLayoutBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  public final MaterialToolbarBinding toolbar;

  private MaterialFragmentContainerFullScreenLayoutBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer, MaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MaterialFragmentContainerFullScreenLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialFragmentContainerFullScreenLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_fragment_container_full_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialFragmentContainerFullScreenLayoutBinding bind(View rootView) {
    int id;
    // Each lookup first records its ID in id and breaks out of this block when the view is absent,
    // so the code after the block knows which ID was missing; for example, a layout without the
    // toolbar leaves id as R.id.toolbar and the exception names that resource.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      MaterialToolbarBinding binding_toolbar = MaterialToolbarBinding.bind(toolbar);

      return new MaterialFragmentContainerFullScreenLayoutBinding((ConstraintLayout) rootView,
          fragmentContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
