/*
 * Holds the two image views of the circle_with_camera_view layout, a background and a camera
 * image, under a RelativeLayout root. inflate builds the tree and passes it to bind. bind resolves
 * both children by ID and throws an exception naming the first one that is missing.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

public final class CircleWithCameraViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView camera;

  private CircleWithCameraViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView camera) {
    this.rootView = rootView;
    this.background = background;
    this.camera = camera;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleWithCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleWithCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView below does it instead, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.circle_with_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleWithCameraViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    // If background is absent, camera is never looked up and the message names R.id.background.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.camera;
      AppCompatImageView camera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new CircleWithCameraViewBinding((RelativeLayout) rootView, background, camera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
