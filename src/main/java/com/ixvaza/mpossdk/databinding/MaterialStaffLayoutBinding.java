/*
 * Wraps the staff layout's root and two optional children in a binding. bind never throws for a
 * missing view: it looks up both ids, keeps null for any it does not find, and accepts any root
 * View without a cast.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialStaffLayoutBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with this id; the same holds for
   * waitingSelectionView.
   */
  @Nullable
  public final FrameLayout materialStaffUserDetail;

  @Nullable
  public final View waitingSelectionView;

  private MaterialStaffLayoutBinding(@NonNull View rootView,
      @Nullable FrameLayout materialStaffUserDetail, @Nullable View waitingSelectionView) {
    this.rootView = rootView;
    this.materialStaffUserDetail = materialStaffUserDetail;
    this.waitingSelectionView = waitingSelectionView;
  }

  @NonNull
  public View getRoot() {
    // Returns the root as stored; there is no typed getRootLayout here, because the root is kept
    // as a plain View.
    return rootView;
  }

  @NonNull
  public static MaterialStaffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialStaffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.material_staff_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialStaffLayoutBinding bind(@NonNull View rootView) {
    // Both views are optional and may be null.
    FrameLayout materialStaffUserDetail = ViewBindings.findChildViewById(rootView,
        R.id.material_staff_user_detail);
    View waitingSelectionView = ViewBindings.findChildViewById(rootView,
        R.id.waiting_selection_view);
    return new MaterialStaffLayoutBinding(rootView, materialStaffUserDetail,
        waitingSelectionView);
  }
}
