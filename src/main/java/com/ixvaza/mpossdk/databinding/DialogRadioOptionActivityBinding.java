/*
 * Gives typed access to the views of the two-option radio dialog layout. The inflate overloads
 * create the layout and hand it to bind. bind then looks up the four required child views by id.
 * The root view is cast to LinearLayout and stored twice, as rootView and as mainSimpleDialog. If
 * a required view is missing, no binding is built, and the first missing id is reported in a
 * NullPointerException.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRadioOptionActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainSimpleDialog;

  @NonNull
  public final LinearLayout optionLayout1;

  @NonNull
  public final LinearLayout optionLayout2;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  private DialogRadioOptionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainSimpleDialog, @NonNull LinearLayout optionLayout1,
      @NonNull LinearLayout optionLayout2, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2) {
    this.rootView = rootView;
    this.mainSimpleDialog = mainSimpleDialog;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioOptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioOptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects. Attaching is done by hand on the next lines. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_radio_option_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioOptionActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the mainSimpleDialog view. A root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout mainSimpleDialog = (LinearLayout) rootView;

      id = R.id.optionLayout1;
      LinearLayout optionLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = R.id.optionLayout2;
      LinearLayout optionLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and mainSimpleDialog.
      return new DialogRadioOptionActivityBinding((LinearLayout) rootView, mainSimpleDialog,
          optionLayout1, optionLayout2, radioButton1, radioButton2);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
