/*
 * Exposes the restore-password screen's views as final fields resolved once from the inflated
 * ixvaza_restore_password layout: an email edit field and its text-input layout, a scroll view, a
 * send button and a prompt text. inflate adds the root to the parent only on request and then
 * calls bind. bind looks up each child by id in a fixed order and builds the binding only after
 * every lookup succeeds.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for ixvaza_restore_password. bind fails if any required child view is absent.
 */
public final class IxvazaRestorePasswordBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextInputLayout materialEditTextEmailLayout;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Button sendEmail;

  @NonNull
  public final TextView textInsertMail;

  private IxvazaRestorePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText editTextEmail, @NonNull FrameLayout mainFrame,
      @NonNull TextInputLayout materialEditTextEmailLayout, @NonNull ScrollView scrollView1,
      @NonNull Button sendEmail, @NonNull TextView textInsertMail) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.mainFrame = mainFrame;
    this.materialEditTextEmailLayout = materialEditTextEmailLayout;
    this.scrollView1 = scrollView1;
    this.sendEmail = sendEmail;
    this.textInsertMail = textInsertMail;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static IxvazaRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxvazaRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens separately below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ixvaza_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxvazaRestorePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: editTextEmail, materialEditTextEmailLayout, scrollView1,
    // sendEmail, textInsertMail. The first one that fails stops the rest, so if both sendEmail and
    // textInsertMail are absent, the exception names only sendEmail.
    missingId: {
      id = R.id.editTextEmail;
      // findChildViewById searches the views below rootView, and a view with a matching id but
      // another type fails at the cast.
      TextInputEditText editTextEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      // mainFrame is the root itself, taken without a lookup; only a root that is not a
      // FrameLayout makes this step fail.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.materialEditTextEmailLayout;
      TextInputLayout materialEditTextEmailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (materialEditTextEmailLayout == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      Button sendEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.textInsertMail;
      TextView textInsertMail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInsertMail == null) {
        break missingId;
      }

      return new IxvazaRestorePasswordBinding((FrameLayout) rootView, editTextEmail, mainFrame,
          materialEditTextEmailLayout, scrollView1, sendEmail, textInsertMail);
    }
    // id still holds the last id tried, which is the one that was not found, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
