/*
 * Wraps the payment_product_view layout, whose root is a single TextView, so getRoot and
 * textViewPaymentProduct return the same view. No children are looked up, so bind can fail only on
 * a null view or a root that is not a TextView.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

public final class PaymentProductViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewPaymentProduct;

  private PaymentProductViewBinding(@NonNull TextView rootView,
      @NonNull TextView textViewPaymentProduct) {
    this.rootView = rootView;
    this.textViewPaymentProduct = textViewPaymentProduct;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProductViewBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView, even though the parameter
    // is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, and the cast throws ClassCastException for any other root
    // type.
    TextView textView = (TextView) rootView;

    return new PaymentProductViewBinding((TextView) rootView, textView);
  }
}
