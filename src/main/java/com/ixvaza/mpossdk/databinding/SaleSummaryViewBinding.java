/*
 * Wraps the inflated sale_summary_view layout so callers reach its three percent option text
 * views, the percentages tab and the sale summary list through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which looks up each required child by id and either
 * builds the instance or throws naming the first child it could not find. The fields are set once
 * in the private constructor and are final, so one binding always points at the views of a single
 * inflated tree.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SaleSummaryViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to RelativeLayout after all child
   * lookups pass, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView percentOption1;

  @NonNull
  public final AppCompatTextView percentOption2;

  @NonNull
  public final AppCompatTextView percentOption3;

  @NonNull
  public final LinearLayout percentagesTab;

  @NonNull
  public final RecyclerView saleSummaryList;

  private SaleSummaryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView percentOption1, @NonNull AppCompatTextView percentOption2,
      @NonNull AppCompatTextView percentOption3, @NonNull LinearLayout percentagesTab,
      @NonNull RecyclerView saleSummaryList) {
    this.rootView = rootView;
    this.percentOption1 = percentOption1;
    this.percentOption2 = percentOption2;
    this.percentOption3 = percentOption3;
    this.percentagesTab = percentagesTab;
    this.saleSummaryList = saleSummaryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params to apply and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sale_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleSummaryViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // The checks run in field order and id keeps the last id tried, so if percentOption1 is found
    // but percentOption2 is not, the block breaks with id equal to R.id.percentOption2 and the
    // message names that resource.
    missingId: {
      id = R.id.percentOption1;
      AppCompatTextView percentOption1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentOption1 == null) {
        break missingId;
      }

      id = R.id.percentOption2;
      AppCompatTextView percentOption2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentOption2 == null) {
        break missingId;
      }

      id = R.id.percentOption3;
      AppCompatTextView percentOption3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentOption3 == null) {
        break missingId;
      }

      id = R.id.percentagesTab;
      LinearLayout percentagesTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (percentagesTab == null) {
        break missingId;
      }

      id = R.id.saleSummaryList;
      RecyclerView saleSummaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (saleSummaryList == null) {
        break missingId;
      }

      return new SaleSummaryViewBinding((RelativeLayout) rootView, percentOption1, percentOption2,
          percentOption3, percentagesTab, saleSummaryList);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/saleSummaryList when the list is the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
