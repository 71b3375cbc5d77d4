/*
 * Binds the modern_history_layout root and three optional child views to fields. bind never fails
 * on a missing view: it casts the root to FrameLayout and records each optional child, leaving
 * null for any that the inflated layout lacks.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.InterceptableTouchEventLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ModernHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Nullable like modernHistoryDetail and waitingSelectionView, so code using any of the three
   * must check for null first.
   */
  @Nullable
  public final InterceptableTouchEventLinearLayout mainView;

  @Nullable
  public final FrameLayout modernHistoryDetail;

  @Nullable
  public final View waitingSelectionView;

  private ModernHistoryLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @Nullable InterceptableTouchEventLinearLayout mainView,
      @Nullable FrameLayout modernHistoryDetail, @Nullable View waitingSelectionView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.mainView = mainView;
    this.modernHistoryDetail = modernHistoryDetail;
    this.waitingSelectionView = waitingSelectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Has no missing-view error path; the only failure is a ClassCastException if rootView is not a
   * FrameLayout or a found child has an unexpected type.
   */
  @NonNull
  public static ModernHistoryLayoutBinding bind(@NonNull View rootView) {
    FrameLayout flRoot = (FrameLayout) rootView;

    // These views are optional in the layout and may be null.
    InterceptableTouchEventLinearLayout mainView =
        (InterceptableTouchEventLinearLayout) ViewBindings.findChildViewById(rootView, R.id.mainView);
    FrameLayout modernHistoryDetail =
        (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.modern_history_detail);
    View waitingSelectionView = ViewBindings.findChildViewById(rootView, R.id.waiting_selection_view);

    // The root is passed twice because flRoot names the root itself, so getRoot() and flRoot
    // return the same object.
    return new ModernHistoryLayoutBinding(flRoot, flRoot, mainView,
        modernHistoryDetail, waitingSelectionView);
  }

  @NonNull
  public static ModernHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not parent, reaches bind; addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.modern_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
