/*
 * Binds success_big_layout, whose root ConstraintLayout holds two AppCompatTextViews, textBig and
 * totalBig. bind finds both children by id and builds the binding. If a child is missing, it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SuccessBigLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout successBigLayout;

  @NonNull
  public final AppCompatTextView textBig;

  @NonNull
  public final AppCompatTextView totalBig;

  private SuccessBigLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout successBigLayout, @NonNull AppCompatTextView textBig,
      @NonNull AppCompatTextView totalBig) {
    this.rootView = rootView;
    this.successBigLayout = successBigLayout;
    this.textBig = textBig;
    this.totalBig = totalBig;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here. Attaching is done by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.success_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessBigLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // successBigLayout is the root view itself, so it and getRoot() are the same object. The
      // cast fails if the root is not a ConstraintLayout.
      ConstraintLayout successBigLayout = (ConstraintLayout) rootView;

      id = R.id.textBig;
      AppCompatTextView textBig = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textBig == null) {
        break missingId;
      }

      // If textBig was missing, the block has already exited, so only totalBig can be reported
      // from this point.
      id = R.id.totalBig;
      AppCompatTextView totalBig = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBig == null) {
        break missingId;
      }

      return new SuccessBigLayoutBinding((ConstraintLayout) rootView, successBigLayout, textBig,
          totalBig);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
