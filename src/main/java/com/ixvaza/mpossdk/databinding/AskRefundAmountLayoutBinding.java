/*
 * Holds typed references to the views of ask_refund_amount_layout under a FrameLayout root: a
 * currency label, an amount input, a linear layout and a top text. inflate builds the tree and
 * passes it to bind, which looks up each required child by id. frameContainer is taken from the
 * root itself rather than searched for.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class AskRefundAmountLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currency;

  /**
   * Refers to the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView refundTop;

  private AskRefundAmountLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView currency,
      @NonNull FrameLayout frameContainer, @NonNull EditText input, @NonNull LinearLayout layout,
      @NonNull TextView refundTop) {
    this.rootView = rootView;
    this.currency = currency;
    this.frameContainer = frameContainer;
    this.input = input;
    this.layout = layout;
    this.refundTop = refundTop;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskRefundAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskRefundAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself afterwards; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ask_refund_amount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskRefundAmountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so breaking out of this block leaves the id of the
    // first missing view for the exception.
    missingId: {
      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      // The cast root is never searched for, so it cannot lead to the missing-id path; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.refundTop;
      TextView refundTop = ViewBindings.findChildViewById(rootView, id);
      if (refundTop == null) {
        break missingId;
      }

      return new AskRefundAmountLayoutBinding((FrameLayout) rootView, currency, frameContainer,
          input, layout, refundTop);
    }
    // Reports the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
