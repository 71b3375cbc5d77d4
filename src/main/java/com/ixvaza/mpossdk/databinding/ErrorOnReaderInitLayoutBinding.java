/*
 * Holds typed references to the views of the error_on_reader_init_layout layout. inflate creates
 * the RelativeLayout tree, and bind resolves its seven child views by id, in a fixed order, into
 * public final fields. The root fills both rootView and errorOnReaderInit. A missing child makes
 * bind stop at the first absent id and throw a NullPointerException that names that id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class ErrorOnReaderInitLayoutBinding implements ViewBinding {
  /**
   * After bind, this field and errorOnReaderInit hold the same RelativeLayout instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cantInit;

  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final ImageView connectImg;

  @NonNull
  public final TextView disconectAndTryAgain;

  @NonNull
  public final RelativeLayout errorOnReaderInit;

  @NonNull
  public final TextView ifErrorPersist;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final TextView tryCharge;

  private ErrorOnReaderInitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cantInit, @NonNull ImageView chargeImg, @NonNull ImageView connectImg,
      @NonNull TextView disconectAndTryAgain, @NonNull RelativeLayout errorOnReaderInit,
      @NonNull TextView ifErrorPersist, @NonNull ImageView phone, @NonNull TextView tryCharge) {
    this.rootView = rootView;
    this.cantInit = cantInit;
    this.chargeImg = chargeImg;
    this.connectImg = connectImg;
    this.disconectAndTryAgain = disconectAndTryAgain;
    this.errorOnReaderInit = errorOnReaderInit;
    this.ifErrorPersist = ifErrorPersist;
    this.phone = phone;
    this.tryCharge = tryCharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorOnReaderInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorOnReaderInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout parameters, and it is
    // added afterwards when asked. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.error_on_reader_init_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorOnReaderInitLayoutBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with its id in "id".
    int id;
    missingId: {
      // Lookups run in field order and only the first missing id is reported. If chargeImg and
      // phone were both absent, the message would name chargeImg.
      id = R.id.cantInit;
      TextView cantInit = ViewBindings.findChildViewById(rootView, id);
      if (cantInit == null) {
        break missingId;
      }

      id = R.id.chargeImg;
      ImageView chargeImg = ViewBindings.findChildViewById(rootView, id);
      if (chargeImg == null) {
        break missingId;
      }

      id = R.id.connectImg;
      ImageView connectImg = ViewBindings.findChildViewById(rootView, id);
      if (connectImg == null) {
        break missingId;
      }

      id = R.id.disconectAndTryAgain;
      TextView disconectAndTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (disconectAndTryAgain == null) {
        break missingId;
      }

      // There is no lookup here because the root is cast. id keeps R.id.disconectAndTryAgain until
      // the next assignment, which does not matter because that view was already found.
      RelativeLayout errorOnReaderInit = (RelativeLayout) rootView;

      id = R.id.ifErrorPersist;
      TextView ifErrorPersist = ViewBindings.findChildViewById(rootView, id);
      if (ifErrorPersist == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tryCharge;
      // findChildViewById is generic, so a view of the wrong type under this id fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      TextView tryCharge = ViewBindings.findChildViewById(rootView, id);
      if (tryCharge == null) {
        break missingId;
      }

      return new ErrorOnReaderInitLayoutBinding((RelativeLayout) rootView, cantInit, chargeImg,
          connectImg, disconectAndTryAgain, errorOnReaderInit, ifErrorPersist, phone, tryCharge);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
