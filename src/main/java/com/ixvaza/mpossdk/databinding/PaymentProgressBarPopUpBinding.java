/*
 * Holds direct references to the views of the payment progress pop-up layout: two progress bars, a
 * processing text view and a payment-ok tick image. An instance comes from inflate, which builds
 * R.layout.payment_progress_bar_pop_up and then binds it, or from bind on a view that is already
 * inflated. Both paths end in bind, which looks up every required child by ID before the private
 * constructor runs, so every public field is non-null once an instance exists.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentProgressBarPopUpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarMaterial;

  @NonNull
  public final AppCompatTextView textViewProcessing;

  @NonNull
  public final AppCompatImageView tickPaymentOk;

  private PaymentProgressBarPopUpBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarMaterial,
      @NonNull AppCompatTextView textViewProcessing, @NonNull AppCompatImageView tickPaymentOk) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarMaterial = progressBarMaterial;
    this.textViewProcessing = textViewProcessing;
    this.tickPaymentOk = tickPaymentOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProgressBarPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProgressBarPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added afterwards, so when attachToParent is true,
    // parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.payment_progress_bar_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProgressBarPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first view not found. Lookups run in declaration order and stop at the
    // first miss.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarMaterial;
      ProgressBar progressBarMaterial = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarMaterial == null) {
        break missingId;
      }

      id = R.id.textViewProcessing;
      AppCompatTextView textViewProcessing = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessing == null) {
        break missingId;
      }

      id = R.id.tickPaymentOk;
      AppCompatImageView tickPaymentOk = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tickPaymentOk == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; a root of another type fails this cast with a
      // ClassCastException.
      return new PaymentProgressBarPopUpBinding((LinearLayout) rootView, progressBar,
          progressBarMaterial, textViewProcessing, tickPaymentOk);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
