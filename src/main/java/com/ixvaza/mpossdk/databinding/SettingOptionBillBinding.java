/*
 * Holds direct references to the views of the setting_option_bill row (title, description, image,
 * switch and divider), each looked up once by id. Callers get an instance through inflate, which
 * inflates the layout and then calls bind, or through bind on an existing view. getRoot returns
 * the ConstraintLayout those views live in.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SettingOptionBillBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billDescription;

  @NonNull
  public final ImageView billImage;

  @NonNull
  public final TextView billTitle;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final View switchDivider;

  private SettingOptionBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billDescription, @NonNull ImageView billImage, @NonNull TextView billTitle,
      @NonNull SwitchCompat switchCompat, @NonNull View switchDivider) {
    this.rootView = rootView;
    this.billDescription = billDescription;
    this.billImage = billImage;
    this.billTitle = billTitle;
    this.switchCompat = switchCompat;
    this.switchDivider = switchDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingOptionBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOptionBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view explicitly below, so passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_option_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingOptionBillBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a view is not found the break leaves id holding the
    // first missing id, and the exception names it.
    missingId: {
      id = R.id.bill_description;
      TextView billDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billDescription == null) {
        break missingId;
      }

      id = R.id.bill_image;
      ImageView billImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (billImage == null) {
        break missingId;
      }

      id = R.id.bill_title;
      TextView billTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billTitle == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.switch_divider;
      View switchDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws; all five children are known to be
      // non-null at this point.
      return new SettingOptionBillBinding((ConstraintLayout) rootView, billDescription, billImage,
          billTitle, switchCompat, switchDivider);
    }
    // getResourceName gives the readable package:type/name form of the id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
