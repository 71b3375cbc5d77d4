/*
 * Holds typed references to the views of the success_send_receipt_fragment layout: name and mail
 * edit fields with their input layouts and icons, a title, a more-data button, a card and a scroll
 * view, all inside a root FrameLayout. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id and fails at once, naming the id's resource, when a required view is
 * missing.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class SuccessSendReceiptFragmentBinding {
  @NonNull
  public final AppCompatButton buttonMoreData;

  @NonNull
  public final CardView dataCardview;

  @NonNull
  public final AppCompatImageView imageEmail;

  @NonNull
  public final AppCompatImageView imageName;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  /**
   * The same object as rootView, since bind uses the root itself as the main frame.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView title;

  private SuccessSendReceiptFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton buttonMoreData, @NonNull CardView dataCardview,
      @NonNull AppCompatImageView imageEmail, @NonNull AppCompatImageView imageName,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInputLayout,
      @NonNull FrameLayout mainFrame, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameInputLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonMoreData = buttonMoreData;
    this.dataCardview = dataCardview;
    this.imageEmail = imageEmail;
    this.imageName = imageName;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.mainFrame = mainFrame;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    // rootView is set once in the constructor and never changes.
    return rootView;
  }

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static SuccessSendReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessSendReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets its layout params, but never attaches it there.
    // Attaching is done by addView afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.success_send_receipt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessSendReceiptFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first missing view. The code after the block turns that id into the error message. Lookups
    // run in order and stop at the first miss.
    missingId: {
      id = R.id.button_moreData;
      AppCompatButton buttonMoreData = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreData == null) {
        break missingId;
      }

      id = R.id.dataCardview;
      CardView dataCardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dataCardview == null) {
        break missingId;
      }

      id = R.id.imageEmail;
      AppCompatImageView imageEmail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.imageName;
      AppCompatImageView imageName = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mailInputLayout;
      TextInputLayout mailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      // The root itself is the main frame and no lookup is done, so a root that is not a
      // FrameLayout fails with ClassCastException instead.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SuccessSendReceiptFragmentBinding((FrameLayout) rootView, buttonMoreData,
          dataCardview, imageEmail, imageName, mail, mailInputLayout, mainFrame, name,
          nameInputLayout, scrollView, title);
    }
    // Reached only through a break: resolves the missing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
