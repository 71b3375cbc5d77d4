/*
 * Builds a typed holder for the floating layout. inflate loads the layout resource and passes the
 * root to bind, and bind can also take a view that was inflated elsewhere. bind finds the fragment
 * container and the two included toolbars, and wraps each toolbar in its own binding. The root
 * view itself is used as mainFrame, so the root must be a FrameLayout. If a required child is
 * absent, bind throws with that child's resource name and returns no binding.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

public final class MaterialFloatingLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final MaterialToolbarBinding toolbar;

  @NonNull
  public final MaterialToolbarInvertedBinding toolbarInverted;

  private MaterialFloatingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainFrame,
      @NonNull MaterialToolbarBinding toolbar, @NonNull MaterialToolbarInvertedBinding toolbarInverted) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainFrame = mainFrame;
    this.toolbar = toolbar;
    this.toolbarInverted = toolbarInverted;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // Because attaching is done afterwards with addView, attachToParent true with a null parent
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.material_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFloatingLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      // ViewBindings searches the root's descendants, not the root itself, so a lookup fails only
      // when the child is absent from the inflated tree.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // mainFrame is the root rather than a child, so it needs no lookup and cannot be reported
      // missing; a root of another type fails here with a ClassCastException.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is handed to its own binding, which casts it to MaterialToolbar.
      MaterialToolbarBinding binding_toolbar = MaterialToolbarBinding.bind(toolbar);

      id = R.id.toolbar_inverted;
      View toolbarInverted = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInverted == null) {
        break missingId;
      }
      MaterialToolbarInvertedBinding binding_toolbarInverted = MaterialToolbarInvertedBinding.bind(toolbarInverted);

      return new MaterialFloatingLayoutBinding((FrameLayout) rootView, fragmentContainer, mainFrame,
          binding_toolbar, binding_toolbarInverted);
    }
    // The last id tried is turned into its package-qualified name, so the message names the first
    // required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
