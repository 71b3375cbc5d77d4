/*
 * Holds typed references to the success_send_receipt_layout views: a tick image, two end texts, a
 * new-sale button and a constraint layout in a root FrameLayout, plus bindings for two included
 * layouts. bind resolves each view by id and hands the included layouts to their own bind methods.
 * The authozization_code_visibility_include view is optional and its binding is null when absent.
 * Every other view is required, and a missing one raises an exception naming it.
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

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SuccessSendReceiptLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the layout has no view with this include's id, so callers must check before use.
   */
  @Nullable
  public final AuthorizationCodeVisibilityBinding authozizationCodeVisibilityInclude;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatButton newSaleButton;

  /**
   * Always present, because bind fails when this include is missing.
   */
  @NonNull
  public final ReceiptAndBillContentLayoutBinding receiptAndBillContentLayout;

  @NonNull
  public final AppCompatTextView textEnd;

  @NonNull
  public final AppCompatImageView tickImage;

  @NonNull
  public final AppCompatTextView totalEnd;

  private SuccessSendReceiptLayoutBinding(@NonNull FrameLayout rootView,
      @Nullable AuthorizationCodeVisibilityBinding authozizationCodeVisibilityInclude,
      @NonNull FrameLayout mainFrame, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatButton newSaleButton,
      @NonNull ReceiptAndBillContentLayoutBinding receiptAndBillContentLayout,
      @NonNull AppCompatTextView textEnd, @NonNull AppCompatImageView tickImage,
      @NonNull AppCompatTextView totalEnd) {
    this.rootView = rootView;
    this.authozizationCodeVisibilityInclude = authozizationCodeVisibilityInclude;
    this.mainFrame = mainFrame;
    this.mainLayout = mainLayout;
    this.newSaleButton = newSaleButton;
    this.receiptAndBillContentLayout = receiptAndBillContentLayout;
    this.textEnd = textEnd;
    this.tickImage = tickImage;
    this.totalEnd = totalEnd;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessSendReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessSendReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; addView then attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.success_send_receipt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessSendReceiptLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup never breaks out of the block. A missing view only yields a null binding, and
      // id is overwritten by the next required lookup.
      id = R.id.authozization_code_visibility_include;
      View authozizationCodeVisibilityInclude = ViewBindings.findChildViewById(rootView, id);
      AuthorizationCodeVisibilityBinding binding_authozizationCodeVisibilityInclude;
      if (authozizationCodeVisibilityInclude != null) {
        binding_authozizationCodeVisibilityInclude = AuthorizationCodeVisibilityBinding.bind(authozizationCodeVisibilityInclude);
      } else {
        binding_authozizationCodeVisibilityInclude = null;
      }

      // The root serves as mainFrame with no lookup.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.newSaleButton;
      AppCompatButton newSaleButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (newSaleButton == null) {
        break missingId;
      }

      id = R.id.receipt_and_bill_content_layout;
      // The include is found as a plain View and then wrapped by its own binding class through
      // ReceiptAndBillContentLayoutBinding.bind.
      View receiptAndBillContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptAndBillContentLayout == null) {
        break missingId;
      }
      ReceiptAndBillContentLayoutBinding binding_receiptAndBillContentLayout = ReceiptAndBillContentLayoutBinding.bind(receiptAndBillContentLayout);

      id = R.id.textEnd;
      AppCompatTextView textEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.tickImage;
      AppCompatImageView tickImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.totalEnd;
      AppCompatTextView totalEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalEnd == null) {
        break missingId;
      }

      return new SuccessSendReceiptLayoutBinding((FrameLayout) rootView,
          binding_authozizationCodeVisibilityInclude, mainFrame, mainLayout, newSaleButton,
          binding_receiptAndBillContentLayout, textEnd, tickImage, totalEnd);
    }
    // Reached only through a break; id still holds the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
