/*
 * Wraps the clients screen layout, which has a detail container and a waiting view. Unlike the
 * other bindings, bind checks for neither child and never throws for a missing one. Callers must
 * therefore handle null fields.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class MaterialClientsLayoutBinding {
  /**
   * Kept as a plain View, so bind accepts any root type without a cast.
   */
  private final View rootView;

  /**
   * Null when the layout used does not contain this id; callers must check before use.
   */
  public final FrameLayout materialClientDetail;

  /**
   * Null when the layout used does not contain this id; callers must check before use.
   */
  public final View waitingSelectionView;

  private MaterialClientsLayoutBinding(View rootView, FrameLayout materialClientDetail,
      View waitingSelectionView) {
    this.rootView = rootView;
    this.materialClientDetail = materialClientDetail;
    this.waitingSelectionView = waitingSelectionView;
  }

  public View getRoot() {
    return rootView;
  }

  public static MaterialClientsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialClientsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_clients_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialClientsLayoutBinding bind(View rootView) {
    // Neither child is required, so missing ones are passed on as null.
    FrameLayout materialClientDetail = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.material_client_detail);
    View waitingSelectionView = ViewBindings.findChildViewById(rootView, R.id.waiting_selection_view);
    return new MaterialClientsLayoutBinding(rootView, materialClientDetail,
        waitingSelectionView);
  }
}
