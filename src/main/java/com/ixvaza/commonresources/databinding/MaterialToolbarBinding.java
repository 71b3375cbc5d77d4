/*
 * Wraps a layout whose root is itself the MaterialToolbar, so the root and toolbar fields hold the
 * same view and bind needs no child lookup.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class MaterialToolbarBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private MaterialToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialToolbarBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check reports it by name before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialToolbar fails here with a ClassCastException; the same cast is
    // repeated for the root field.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new MaterialToolbarBinding((MaterialToolbar) rootView, toolbar);
  }
}
