/*
 * Holds direct references to a payment-options layout whose root FrameLayout contains a
 * RecyclerView. inflate builds the view tree and then hands it to bind. bind checks that the list
 * view exists and throws with the resource name if it does not.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is non-null once construction succeeds, because bind refuses to build an instance
 * while a required view is absent.
 */
public final class ReaderPaymentOptionsLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPaymentOptionsContainer;

  @NonNull
  public final RecyclerView rvPaymentOptions;

  private ReaderPaymentOptionsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPaymentOptionsContainer, @NonNull RecyclerView rvPaymentOptions) {
    this.rootView = rootView;
    this.flPaymentOptionsContainer = flPaymentOptionsContainer;
    this.rvPaymentOptions = rvPaymentOptions;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderPaymentOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderPaymentOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so layout params can come from parent while
    // attaching stays a separate step.
    View root = inflater.inflate(R.layout.reader_payment_options_layout, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderPaymentOptionsLayoutBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // The root itself serves as the container, so this view needs no lookup and cannot be
      // missing.
      FrameLayout flPaymentOptionsContainer = (FrameLayout) rootView;

      id = R.id.rv_paymentOptions;
      // Searches below rootView for the list, so the root itself is never matched.
      RecyclerView rvPaymentOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentOptions == null) {
        break missingId;
      }

      return new ReaderPaymentOptionsLayoutBinding((FrameLayout) rootView,
          flPaymentOptionsContainer, rvPaymentOptions);
    }
    // id still holds the lookup that failed, so the message names the absent view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
