/*
 * Binds the loading_overlay_no_progress layout, whose FrameLayout root has no child lookups, so
 * both rootView and content refer to that root. inflate creates the view, and bind only
 * null-checks and casts it.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;

public final class LoadingOverlayNoProgressBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private LoadingOverlayNoProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayNoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayNoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView below does it instead, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_overlay_no_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayNoProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    return new LoadingOverlayNoProgressBinding((FrameLayout) rootView, content);
  }
}
