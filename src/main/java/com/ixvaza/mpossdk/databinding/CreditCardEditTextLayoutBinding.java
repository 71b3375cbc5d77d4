/*
 * Gives typed access to a card-number input layout: its RelativeLayout root, also exposed as
 * creditCardEditText, an image view and an EditText. inflate builds the layout and hands the root
 * to bind, which finds the two children by id and throws naming the first one missing.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class CreditCardEditTextLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final EditText cardNumber;

  /**
   * The same instance as the root, obtained by casting it, so it needs no lookup and can never be
   * the missing view.
   */
  @NonNull
  public final RelativeLayout creditCardEditText;

  private CreditCardEditTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardImage, @NonNull EditText cardNumber,
      @NonNull RelativeLayout creditCardEditText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.creditCardEditText = creditCardEditText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.credit_card_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardEditTextLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view error.
      RelativeLayout creditCardEditText = (RelativeLayout) rootView;

      return new CreditCardEditTextLayoutBinding((RelativeLayout) rootView, cardImage, cardNumber,
          creditCardEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
