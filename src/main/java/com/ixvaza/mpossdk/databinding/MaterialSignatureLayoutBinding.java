/*
 * Holds typed references to the views of the signature screen layout, so callers reach them as
 * fields instead of searching by id each time. Callers either inflate the layout resource, which
 * builds the view tree and passes its root to bind, or hand an existing root straight to bind.
 * bind looks up each required child by id in a fixed order and then builds the binding. The first
 * id it cannot find ends the lookup with a NullPointerException naming that id. The root must be a
 * FrameLayout, and it is stored both as the root and as frameContainer.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.SignatureView;

public final class MaterialSignatureLayoutBinding {
  /**
   * Root of the inflated tree, returned by both getRoot and getRootLayout; frameContainer holds
   * the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView amountTV;

  @NonNull
  public final AppCompatTextView clientSignatureTV;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final AppCompatTextView descriptionTV;

  @NonNull
  public final View divider;

  /**
   * Not found by id: bind fills it with the root itself cast to FrameLayout, so it is always the
   * same object as getRootLayout().
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatTextView holderNameTV;

  @NonNull
  public final AppCompatImageView imageButtonClearSignature;

  @NonNull
  public final AppCompatImageView imageCardIssuer;

  @NonNull
  public final AppCompatImageView imageSignature;

  @NonNull
  public final AppCompatTextView installmentsTV;

  @NonNull
  public final AppCompatTextView issuerTV;

  @NonNull
  public final SignatureView signatureView1;

  @NonNull
  public final ConstraintLayout signatureViewContainer;

  /**
   * Private, so bind is its only caller, and a binding exists only after every required view was
   * found non-null.
   */
  private MaterialSignatureLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView amountTV, @NonNull AppCompatTextView clientSignatureTV,
      @NonNull AppCompatButton continueBtn, @NonNull AppCompatTextView descriptionTV,
      @NonNull View divider, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatTextView holderNameTV,
      @NonNull AppCompatImageView imageButtonClearSignature,
      @NonNull AppCompatImageView imageCardIssuer, @NonNull AppCompatImageView imageSignature,
      @NonNull AppCompatTextView installmentsTV, @NonNull AppCompatTextView issuerTV,
      @NonNull SignatureView signatureView1, @NonNull ConstraintLayout signatureViewContainer) {
    this.rootView = rootView;
    this.amountTV = amountTV;
    this.clientSignatureTV = clientSignatureTV;
    this.continueBtn = continueBtn;
    this.descriptionTV = descriptionTV;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.holderNameTV = holderNameTV;
    this.imageButtonClearSignature = imageButtonClearSignature;
    this.imageCardIssuer = imageCardIssuer;
    this.imageSignature = imageSignature;
    this.installmentsTV = installmentsTV;
    this.issuerTV = issuerTV;
    this.signatureView1 = signatureView1;
    this.signatureViewContainer = signatureViewContainer;
  }

  /**
   * Returns the same FrameLayout as getRootLayout, widened to View for callers that only need a
   * generic root.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MaterialSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so the parent can supply layout parameters,
    // then attaches in a separate step; parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.material_signature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a layout missing a required
    // id fails here with the same exception.
    return bind(root);
  }

  @NonNull
  public static MaterialSignatureLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each step assigns id before searching, so after a break id holds the first missing view. For
    // example, if amountTV is found but clientSignatureTV is not, id is R.id.clientSignatureTV and
    // no later view is searched.
    missingId: {
      id = R.id.amountTV;
      AppCompatTextView amountTV = ViewBindings.findChildViewById(rootView, id);
      if (amountTV == null) {
        break missingId;
      }

      id = R.id.clientSignatureTV;
      AppCompatTextView clientSignatureTV = ViewBindings.findChildViewById(rootView, id);
      if (clientSignatureTV == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      AppCompatTextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, which throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.holderNameTV;
      AppCompatTextView holderNameTV = ViewBindings.findChildViewById(rootView, id);
      if (holderNameTV == null) {
        break missingId;
      }

      id = R.id.imageButtonClearSignature;
      AppCompatImageView imageButtonClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClearSignature == null) {
        break missingId;
      }

      id = R.id.imageCardIssuer;
      AppCompatImageView imageCardIssuer = ViewBindings.findChildViewById(rootView, id);
      if (imageCardIssuer == null) {
        break missingId;
      }

      id = R.id.imageSignature;
      AppCompatImageView imageSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageSignature == null) {
        break missingId;
      }

      id = R.id.installmentsTV;
      AppCompatTextView installmentsTV = ViewBindings.findChildViewById(rootView, id);
      if (installmentsTV == null) {
        break missingId;
      }

      id = R.id.issuerTV;
      AppCompatTextView issuerTV = ViewBindings.findChildViewById(rootView, id);
      if (issuerTV == null) {
        break missingId;
      }

      id = R.id.signatureView1;
      SignatureView signatureView1 = ViewBindings.findChildViewById(rootView, id);
      if (signatureView1 == null) {
        break missingId;
      }

      id = R.id.signatureViewContainer;
      ConstraintLayout signatureViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureViewContainer == null) {
        break missingId;
      }

      // Reached only when every required lookup returned a view.
      return new MaterialSignatureLayoutBinding((FrameLayout) rootView, amountTV,
          clientSignatureTV, continueBtn, descriptionTV, divider, frameContainer, holderNameTV,
          imageButtonClearSignature, imageCardIssuer, imageSignature, installmentsTV, issuerTV,
          signatureView1, signatureViewContainer);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
