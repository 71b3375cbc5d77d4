/*
 * Wraps an inflated history_methods_item layout and exposes its icon view and text view as fields,
 * so callers do not repeat view lookups. Callers either use one of the two inflate methods, both
 * of which end in bind, or pass an existing view straight to bind. bind resolves each child once
 * and throws at the first absent one, so a returned binding always holds non-null views.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textview.MaterialTextView;

public final class HistoryMethodsItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView historyMethodsItemIvMethod;

  public final MaterialTextView historyMethodsItemTvMethod;

  private HistoryMethodsItemBinding(ConstraintLayout rootView,
      AppCompatImageView historyMethodsItemIvMethod,
      MaterialTextView historyMethodsItemTvMethod) {
    this.rootView = rootView;
    this.historyMethodsItemIvMethod = historyMethodsItemIvMethod;
    this.historyMethodsItemTvMethod = historyMethodsItemTvMethod;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HistoryMethodsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryMethodsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without being attached, so root is the layout's own top view rather
    // than parent. parent only supplies layout parameters here, and attachment is done by hand
    // just below.
    View root = inflater.inflate(R.layout.history_methods_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryMethodsItemBinding bind(View rootView) {
    // id holds the last looked-up view so the error can name the missing one
    int id;
    missingId: {
      id = R.id.historyMethodsItem_iv_method;
      AppCompatImageView historyMethodsItemIvMethod = ViewBindings.findChildViewById(rootView, id);
      if (historyMethodsItemIvMethod == null) {
        break missingId;
      }

      id = R.id.historyMethodsItem_tv_method;
      MaterialTextView historyMethodsItemTvMethod = ViewBindings.findChildViewById(rootView, id);
      if (historyMethodsItemTvMethod == null) {
        break missingId;
      }

      return new HistoryMethodsItemBinding((ConstraintLayout) rootView, historyMethodsItemIvMethod,
          historyMethodsItemTvMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
