/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes that root. Both inflate
 * overloads build the view tree and then pass it to bind, which wraps a view that already exists.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

/**
 * A view binding class for the layout: <code>floating_dialog_fragment</code>
 */
public final class FloatingDialogFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FloatingDialogFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FloatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the view is added afterwards, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.floating_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingDialogFragmentBinding bind(@NonNull View rootView) {
    // The explicit check names the parameter even though it is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a ConstraintLayout raises ClassCastException here.
    return new FloatingDialogFragmentBinding((ConstraintLayout) rootView);
  }
}
