/*
 * Binds the tip dialog layout: a ConstraintLayout that holds a scrolling body, a description, a
 * list of tip options, an amount field for a manual tip and cancel, ready and manual-tip buttons.
 * The inflate overloads inflate tip_dialog_layout detached and then call bind. bind finds the
 * seven children by id in a fixed order and throws a NullPointerException that names the first
 * missing one.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.text.AmountEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is non-null once an instance exists, because bind returns only after every
 * lookup has succeeded.
 */
public final class TipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountEditText amountTip;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Held as a plain ScrollView. The lookup below casts whatever view carries that id, so a
   * different view type under it fails with a ClassCastException.
   */
  @NonNull
  public final ScrollView dialogBody;

  @NonNull
  public final AppCompatButton manualTipButton;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final AppCompatButton ready;

  private TipDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountEditText amountTip, @NonNull AppCompatButton cancel,
      @NonNull AppCompatTextView description, @NonNull ScrollView dialogBody,
      @NonNull AppCompatButton manualTipButton, @NonNull RecyclerView optionsList,
      @NonNull AppCompatButton ready) {
    this.rootView = rootView;
    this.amountTip = amountTip;
    this.cancel = cancel;
    this.description = description;
    this.dialogBody = dialogBody;
    this.manualTipButton = manualTipButton;
    this.optionsList = optionsList;
    this.ready = ready;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always receives the layout root. Adding to parent
    // follows only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the view whose id was looked up last.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.amountTip;
      AmountEditText amountTip = (AmountEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountTip == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialogBody;
      ScrollView dialogBody = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.manualTipButton;
      AppCompatButton manualTipButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (manualTipButton == null) {
        break missingId;
      }

      id = R.id.optionsList;
      RecyclerView optionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.ready;
      AppCompatButton ready = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only views inflated from a layout
      // with that root type.
      return new TipDialogLayoutBinding((ConstraintLayout) rootView, amountTip, cancel, description,
          dialogBody, manualTipButton, optionsList, ready);
    }
    // Resolves the failing id to its resource name so the exception message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
