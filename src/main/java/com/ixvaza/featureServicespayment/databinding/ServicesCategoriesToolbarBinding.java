/*
 * Binds the toolbar layout by looking up six child views by id under a ConstraintLayout root and
 * keeping them in final fields. inflate always inflates detached and attaches by hand, and both
 * paths meet in bind. bind either returns a binding with every view found or throws when one is
 * absent. Because the constructor is private and called only from there, an instance never holds a
 * null field.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.featureServicespayment.R;

public final class ServicesCategoriesToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final ImageView deleteInput;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ibSearch;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final TextView tvTitle;

  private ServicesCategoriesToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull ImageView deleteInput,
      @NonNull ImageButton ibBack, @NonNull ImageView ibSearch, @NonNull EditText inputSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.deleteInput = deleteInput;
    this.ibBack = ibBack;
    this.ibSearch = ibSearch;
    this.inputSearch = inputSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesCategoriesToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesCategoriesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterward keeps bind working on the layout's own
    // root; attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.services_categories_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesCategoriesToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first view not found, while id still holds that view's id
    // for the error message.
    missingId: {
      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.delete_input;
      ImageView deleteInput = ViewBindings.findChildViewById(rootView, id);
      if (deleteInput == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageView ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ServicesCategoriesToolbarBinding((ConstraintLayout) rootView, barrierHeader,
          deleteInput, ibBack, ibSearch, inputSearch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several views are absent only the first one,
    // barrier_header before delete_input and so on, is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
