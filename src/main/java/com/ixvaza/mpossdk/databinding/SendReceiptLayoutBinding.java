/*
 * Gives typed access to the views of send_receipt_layout, whose root is a FrameLayout. inflate
 * creates the tree and passes its root to bind. bind finds the mail input and its layout, the send
 * button, the two success texts and the title by id, and throws a NullPointerException naming the
 * first one that is absent. The root itself serves as mainFrame. Only bind calls the private
 * constructor, so every public field of a built binding is non-null.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class SendReceiptLayoutBinding {
  /**
   * The same object as mainFrame; getRoot and getRootFrame both return it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText mailInputEditText;

  @NonNull
  public final TextInputLayout mailInputLayout;

  /**
   * Not searched for by id, because bind assigns the root view itself here, so mainFrame and
   * getRootFrame() are the same view.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatTextView successAmount;

  @NonNull
  public final AppCompatTextView successMessage;

  @NonNull
  public final TextView title;

  private SendReceiptLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText mailInputEditText, @NonNull TextInputLayout mailInputLayout,
      @NonNull FrameLayout mainFrame, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatTextView successAmount, @NonNull AppCompatTextView successMessage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mailInputEditText = mailInputEditText;
    this.mailInputLayout = mailInputLayout;
    this.mainFrame = mainFrame;
    this.sendButton = sendButton;
    this.successAmount = successAmount;
    this.successMessage = successMessage;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootFrame();
  }

  @NonNull
  public FrameLayout getRootFrame() {
    return rootView;
  }

  @NonNull
  public static SendReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root bind needs; addView does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.send_receipt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendReceiptLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mailInputEditText;
      TextInputEditText mailInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mailInputEditText == null) {
        break missingId;
      }

      id = R.id.mailInputLayout;
      TextInputLayout mailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      // The root is cast here, before sendButton and the later views are looked up, so a root that
      // is not a FrameLayout fails with ClassCastException even when a later child is missing.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.sendButton;
      AppCompatButton sendButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The ids for the two success views are written with underscores while their fields are
      // camel case, so renaming the ids in the layout changes these R.id constants.
      id = R.id.success_amount;
      AppCompatTextView successAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (successAmount == null) {
        break missingId;
      }

      id = R.id.success_message;
      AppCompatTextView successMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SendReceiptLayoutBinding((FrameLayout) rootView, mailInputEditText, mailInputLayout,
          mainFrame, sendButton, successAmount, successMessage, title);
    }
    // Reports the id recorded by the last lookup that ran, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
