/*
 * Binds the success_last_view layout, whose ConstraintLayout root must hold a guideline, three
 * buttons, two text views and an image. inflate creates the tree unattached and may add it to a
 * parent. bind then looks up the seven children by ID in a fixed order and either returns a
 * binding whose fields are all non-null or throws an exception naming the first ID it could not
 * find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SuccessLastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineView;

  @NonNull
  public final AppCompatButton newSaleButton;

  @NonNull
  public final AppCompatButton printButton;

  @NonNull
  public final AppCompatButton sendReceiptButton;

  @NonNull
  public final AppCompatTextView textEnd;

  @NonNull
  public final AppCompatImageView tickImage;

  @NonNull
  public final AppCompatTextView totalEnd;

  private SuccessLastViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineView, @NonNull AppCompatButton newSaleButton,
      @NonNull AppCompatButton printButton, @NonNull AppCompatButton sendReceiptButton,
      @NonNull AppCompatTextView textEnd, @NonNull AppCompatImageView tickImage,
      @NonNull AppCompatTextView totalEnd) {
    this.rootView = rootView;
    this.guidelineView = guidelineView;
    this.newSaleButton = newSaleButton;
    this.printButton = printButton;
    this.sendReceiptButton = sendReceiptButton;
    this.textEnd = textEnd;
    this.tickImage = tickImage;
    this.totalEnd = totalEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessLastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The view comes back unattached, and the inflater has no container
    // from which to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessLastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. If attachToParent is true with a null parent, the call
    // fails at addView, so a parent is required whenever attaching is requested.
    View root = inflater.inflate(R.layout.success_last_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessLastViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // The lookup order decides which ID is reported when several are absent. For example, if both
    // printButton and totalEnd are missing, the message names printButton, because its lookup
    // comes first.
    missingId: {
      id = R.id.guidelineView;
      Guideline guidelineView = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineView == null) {
        break missingId;
      }

      id = R.id.newSaleButton;
      AppCompatButton newSaleButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (newSaleButton == null) {
        break missingId;
      }

      id = R.id.printButton;
      AppCompatButton printButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.sendReceiptButton;
      AppCompatButton sendReceiptButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (sendReceiptButton == null) {
        break missingId;
      }

      id = R.id.textEnd;
      AppCompatTextView textEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.tickImage;
      AppCompatImageView tickImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.totalEnd;
      AppCompatTextView totalEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalEnd == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a tree whose root is another view
      // type throws ClassCastException here rather than the missing-view error.
      return new SuccessLastViewBinding((ConstraintLayout) rootView, guidelineView, newSaleButton,
          printButton, sendReceiptButton, textEnd, tickImage, totalEnd);
    }
    // getResourceName gives the readable name of id, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
