/*
 * Binds the plan_detail_item layout: a root RelativeLayout holding a card, an expandable section,
 * three text views, a progress bar and a success image. inflate always inflates detached, adds the
 * root to the parent only when asked, and then calls bind. bind looks up eight required children
 * by id in a fixed order, and the first null result stops the lookup and throws
 * NullPointerException with that view's resource name. The binding keeps only these view
 * references and no state.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public final class PlanDetailItemBinding {
  /**
   * Returned by getRootLayout and getRoot; it is the inflated root itself, unlike
   * backgroundContainer, which is found by id among the root's children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundContainer;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView deadline;

  /**
   * Typed as the ExpandableLinearLayout from the expandablelayout library, so the XML must declare
   * that exact class or the assignment in bind fails.
   */
  @NonNull
  public final ExpandableLinearLayout expandableContent;

  @NonNull
  public final TextView installments;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView successLoading;

  @NonNull
  public final TextView tax;

  private PlanDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundContainer, @NonNull CardView container,
      @NonNull TextView deadline, @NonNull ExpandableLinearLayout expandableContent,
      @NonNull TextView installments, @NonNull ProgressBar loading,
      @NonNull ImageView successLoading, @NonNull TextView tax) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.container = container;
    this.deadline = deadline;
    this.expandableContent = expandableContent;
    this.installments = installments;
    this.loading = loading;
    this.successLoading = successLoading;
    this.tax = tax;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PlanDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind runs on the new root itself; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.plan_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so breaking out of the block leaves id naming the first
    // view not found.
    missingId: {
      // Unlike the other bindings in this package, every field here is a looked-up child; the root
      // is never reused as a named view.
      id = R.id.background_container;
      RelativeLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.expandable_content;
      ExpandableLinearLayout expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.installments;
      TextView installments = ViewBindings.findChildViewById(rootView, id);
      if (installments == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.success_loading;
      ImageView successLoading = ViewBindings.findChildViewById(rootView, id);
      if (successLoading == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new PlanDetailItemBinding((RelativeLayout) rootView, backgroundContainer, container,
          deadline, expandableContent, installments, loading, successLoading, tax);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
