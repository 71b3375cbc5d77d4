/*
 * Binds the payment_insert_card_information layout, whose FrameLayout root also serves as
 * mainFrame, to six other views: two LinearLayouts, a CreditCardEditText, two EditTexts and a
 * TextView. inflate always inflates unattached, adds the view to the parent only when asked, and
 * passes it to bind. bind looks up the ids one at a time in a fixed order and stops at the first
 * missing one. It reports that id's resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

public final class PaymentInsertCardInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final CreditCardEditText credCardEditText;

  @NonNull
  public final EditText editTextExpireDate;

  @NonNull
  public final EditText editTextSecurityCode;

  @NonNull
  public final LinearLayout layoutDataInformation;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextView textView2;

  private PaymentInsertCardInformationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull CreditCardEditText credCardEditText,
      @NonNull EditText editTextExpireDate, @NonNull EditText editTextSecurityCode,
      @NonNull LinearLayout layoutDataInformation, @NonNull FrameLayout mainFrame,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.credCardEditText = credCardEditText;
    this.editTextExpireDate = editTextExpireDate;
    this.editTextSecurityCode = editTextSecurityCode;
    this.layoutDataInformation = layoutDataInformation;
    this.mainFrame = mainFrame;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInsertCardInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInsertCardInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.payment_insert_card_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInsertCardInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after any break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.LinearLayout1;
      // findChildViewById searches the root's descendants. The result is cast to the declared
      // type, so a view of another class under this id fails with ClassCastException rather than
      // the missing-view error.
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.credCardEditText;
      CreditCardEditText credCardEditText = ViewBindings.findChildViewById(rootView, id);
      if (credCardEditText == null) {
        break missingId;
      }

      id = R.id.editTextExpireDate;
      EditText editTextExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextExpireDate == null) {
        break missingId;
      }

      id = R.id.editTextSecurityCode;
      EditText editTextSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecurityCode == null) {
        break missingId;
      }

      id = R.id.layoutDataInformation;
      LinearLayout layoutDataInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataInformation == null) {
        break missingId;
      }

      // mainFrame is the root itself and cannot fail, so its place among the lookups does not
      // change which error is thrown.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView and mainFrame refer to the same FrameLayout.
      return new PaymentInsertCardInformationBinding((FrameLayout) rootView, LinearLayout1,
          credCardEditText, editTextExpireDate, editTextSecurityCode, layoutDataInformation,
          mainFrame, textView2);
    }
    // Example: if editTextExpireDate is absent but the views before it exist, id holds
    // R.id.editTextExpireDate here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
