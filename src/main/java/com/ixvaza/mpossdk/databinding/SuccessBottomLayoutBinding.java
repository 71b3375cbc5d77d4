/*
 * Binds the success_bottom_layout view tree to typed fields. inflate builds the view and hands it
 * to bind, which looks up each required child by ID and throws if any is absent, so every public
 * field of a returned instance refers to a real view. The root must be a ConstraintLayout, and it
 * also serves as bottomLayout, so getRoot and bottomLayout return the same object.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SuccessBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final AppCompatButton buttonSkip;

  @NonNull
  public final Guideline guideline3;

  private SuccessBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatButton buttonSend,
      @NonNull AppCompatButton buttonSkip, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonSend = buttonSend;
    this.buttonSkip = buttonSkip;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. Attaching is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.success_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessBottomLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id naming
    // the first view not found. The cast of rootView requires the layout root to be a
    // ConstraintLayout.
    missingId: {
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.buttonSend;
      AppCompatButton buttonSend = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      AppCompatButton buttonSkip = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      return new SuccessBottomLayoutBinding((ConstraintLayout) rootView, bottomLayout, buttonSend,
          buttonSkip, guideline3);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
