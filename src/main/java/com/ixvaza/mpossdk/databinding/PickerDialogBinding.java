/*
 * Binds the picker_dialog layout: a root FrameLayout with month and year number pickers, a title,
 * two buttons and a separator view. inflate always inflates detached, adds the root to the parent
 * only when asked, and then calls bind. bind looks up each required child by id in a fixed order,
 * and the first one missing stops the lookup and throws NullPointerException naming that resource.
 * The object holds no state beyond these view references.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class PickerDialogBinding {
  /**
   * Both rootView and mainFrame end up as the same object, because bind casts the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout dialogTitle;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final NumberPicker numberPickerMonth;

  @NonNull
  public final NumberPicker numberPickerYear;

  @NonNull
  public final Button set;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewButtonSeparator;

  private PickerDialogBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout dialogTitle, @NonNull FrameLayout mainFrame,
      @NonNull NumberPicker numberPickerMonth, @NonNull NumberPicker numberPickerYear,
      @NonNull Button set, @NonNull TextView textViewTitle, @NonNull View viewButtonSeparator) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.mainFrame = mainFrame;
    this.numberPickerMonth = numberPickerMonth;
    this.numberPickerYear = numberPickerYear;
    this.set = set;
    this.textViewTitle = textViewTitle;
    this.viewButtonSeparator = viewButtonSeparator;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind runs on the new root itself; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before the lookup, so breaking out of the block leaves id set to
    // the view that was not found.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      LinearLayout dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // mainFrame is the root itself rather than a looked-up child; a root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.numberPickerMonth;
      NumberPicker numberPickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMonth == null) {
        break missingId;
      }

      id = R.id.numberPickerYear;
      NumberPicker numberPickerYear = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerYear == null) {
        break missingId;
      }

      id = R.id.set;
      Button set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewButtonSeparator;
      View viewButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonSeparator == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeed.
      return new PickerDialogBinding((FrameLayout) rootView, cancel, dialogTitle, mainFrame,
          numberPickerMonth, numberPickerYear, set, textViewTitle, viewButtonSeparator);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
