/*
 * Binds the views of the modern_history_detail_fragment layout to typed public fields so callers
 * can reach them without their own lookups. Either inflate overload inflates that layout and hands
 * the root to bind. bind looks up each child id in a fixed order, casts it to its widget type and
 * passes all results to the private constructor. Every field except beforeTotalSeparator must be
 * present, and the first missing id stops the lookups and is reported by resource name in a
 * NullPointerException. The root must be a FrameLayout and is exposed both through getRoot and as
 * frameContainer, while the tooltip child is wrapped in its own TooltipBubbleBinding.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.BillStateTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are only made through bind, which alone calls the private constructor, so each field
 * is set once from a single view tree and never reassigned.
 */
public final class ModernHistoryDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind also stores the same object in frameContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutInstallmentsCost;

  @NonNull
  public final LinearLayout LinearLayoutSubtotal;

  @NonNull
  public final View afterPaymentProductSeparator;

  @NonNull
  public final View beforePaymentProductSeparator;

  /**
   * Nullable because bind accepts its absence without error, so callers must check it before use.
   */
  @Nullable
  public final View beforeTotalSeparator;

  @NonNull
  public final View billDivisor;

  @NonNull
  public final AppCompatTextView billNumber;

  /**
   * bind casts the view with this id to BillStateTextView, so the layout must use that exact type
   * here or binding fails with ClassCastException.
   */
  @NonNull
  public final BillStateTextView billStateView;

  @NonNull
  public final ConstraintLayout billing;

  @NonNull
  public final AppCompatButton buttonSendReceipt;

  @NonNull
  public final AppCompatImageView cardTypeImage;

  @NonNull
  public final AppCompatImageView facturaIcon;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView imagePaymentMethod;

  @NonNull
  public final LinearLayout itemsList;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final LinearLayout layoutMoreDetails;

  @NonNull
  public final LinearLayout layoutTotalDccContainer;

  @NonNull
  public final RelativeLayout paymentMethodContainer;

  @NonNull
  public final ConstraintLayout paymentMethodTextContainer;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final AppCompatImageButton shareView;

  @NonNull
  public final LinearLayout taxTextLayout;

  @NonNull
  public final TextView textViewAutorhization;

  @NonNull
  public final TextView textViewHeader2;

  @NonNull
  public final TextView textViewHeader99;

  @NonNull
  public final TextView textViewInstallmentsCost;

  @NonNull
  public final TextView textViewInstallmentsCostAmount;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewSubtotal;

  @NonNull
  public final TextView textViewSubtotalAmount;

  @NonNull
  public final TextView textViewTaxApply;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewTotalAmount;

  @NonNull
  public final TextView textViewTotalAmountDCC;

  @NonNull
  public final TextView textViewTotalDCC;

  /**
   * Holds the included tooltip as its own binding rather than a raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final TooltipBubbleBinding tooltipCardType;

  /**
   * Stores each argument unchanged and checks nothing, relying on bind to have resolved every
   * required view first.
   */
  private ModernHistoryDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LinearLayoutInstallmentsCost,
      @NonNull LinearLayout LinearLayoutSubtotal, @NonNull View afterPaymentProductSeparator,
      @NonNull View beforePaymentProductSeparator, @Nullable View beforeTotalSeparator,
      @NonNull View billDivisor, @NonNull AppCompatTextView billNumber,
      @NonNull BillStateTextView billStateView, @NonNull ConstraintLayout billing,
      @NonNull AppCompatButton buttonSendReceipt, @NonNull AppCompatImageView cardTypeImage,
      @NonNull AppCompatImageView facturaIcon, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView imagePaymentMethod, @NonNull LinearLayout itemsList,
      @NonNull LinearLayout layoutExtra, @NonNull LinearLayout layoutMoreDetails,
      @NonNull LinearLayout layoutTotalDccContainer, @NonNull RelativeLayout paymentMethodContainer,
      @NonNull ConstraintLayout paymentMethodTextContainer, @NonNull ScrollView scrollView1,
      @NonNull AppCompatImageButton shareView, @NonNull LinearLayout taxTextLayout,
      @NonNull TextView textViewAutorhization, @NonNull TextView textViewHeader2,
      @NonNull TextView textViewHeader99, @NonNull TextView textViewInstallmentsCost,
      @NonNull TextView textViewInstallmentsCostAmount, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewSubtotal, @NonNull TextView textViewSubtotalAmount,
      @NonNull TextView textViewTaxApply, @NonNull TextView textViewTotal,
      @NonNull TextView textViewTotalAmount, @NonNull TextView textViewTotalAmountDCC,
      @NonNull TextView textViewTotalDCC, @NonNull TooltipBubbleBinding tooltipCardType) {
    this.rootView = rootView;
    this.LinearLayoutInstallmentsCost = LinearLayoutInstallmentsCost;
    this.LinearLayoutSubtotal = LinearLayoutSubtotal;
    this.afterPaymentProductSeparator = afterPaymentProductSeparator;
    this.beforePaymentProductSeparator = beforePaymentProductSeparator;
    this.beforeTotalSeparator = beforeTotalSeparator;
    this.billDivisor = billDivisor;
    this.billNumber = billNumber;
    this.billStateView = billStateView;
    this.billing = billing;
    this.buttonSendReceipt = buttonSendReceipt;
    this.cardTypeImage = cardTypeImage;
    this.facturaIcon = facturaIcon;
    this.frameContainer = frameContainer;
    this.imagePaymentMethod = imagePaymentMethod;
    this.itemsList = itemsList;
    this.layoutExtra = layoutExtra;
    this.layoutMoreDetails = layoutMoreDetails;
    this.layoutTotalDccContainer = layoutTotalDccContainer;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodTextContainer = paymentMethodTextContainer;
    this.scrollView1 = scrollView1;
    this.shareView = shareView;
    this.taxTextLayout = taxTextLayout;
    this.textViewAutorhization = textViewAutorhization;
    this.textViewHeader2 = textViewHeader2;
    this.textViewHeader99 = textViewHeader99;
    this.textViewInstallmentsCost = textViewInstallmentsCost;
    this.textViewInstallmentsCostAmount = textViewInstallmentsCostAmount;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewSubtotal = textViewSubtotal;
    this.textViewSubtotalAmount = textViewSubtotalAmount;
    this.textViewTaxApply = textViewTaxApply;
    this.textViewTotal = textViewTotal;
    this.textViewTotalAmount = textViewTotalAmount;
    this.textViewTotalAmountDCC = textViewTotalAmountDCC;
    this.textViewTotalDCC = textViewTotalDCC;
    this.tooltipCardType = tooltipCardType;
  }

  /**
   * Returns the root given to the constructor, the view to use as the fragment's content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves views under rootView in declaration order and builds the binding. For example, if
   * billing is absent the lookups stop there, id still holds R.id.billing, and the exception names
   * that resource; views after it are never looked up. A root that is not a FrameLayout fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ModernHistoryDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each break leaves this block and falls through to the error path below; the only normal exit
    // is the return at its end.
    missingId: {
      id = R.id.LinearLayoutInstallmentsCost;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the cast throws ClassCastException if the view found is of another type.
      LinearLayout LinearLayoutInstallmentsCost = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutInstallmentsCost == null) {
        break missingId;
      }

      id = R.id.LinearLayoutSubtotal;
      LinearLayout LinearLayoutSubtotal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutSubtotal == null) {
        break missingId;
      }

      id = R.id.afterPaymentProduct_separator;
      View afterPaymentProductSeparator = ViewBindings.findChildViewById(rootView, id);
      if (afterPaymentProductSeparator == null) {
        break missingId;
      }

      id = R.id.beforePaymentProduct_separator;
      View beforePaymentProductSeparator = ViewBindings.findChildViewById(rootView, id);
      if (beforePaymentProductSeparator == null) {
        break missingId;
      }

      // This separator is optional and may be null.
      View beforeTotalSeparator = ViewBindings.findChildViewById(rootView, R.id.beforeTotal_separator);

      // id is not updated for the optional separator just above, so until this assignment it still
      // names the previous lookup; it is always set again before the next check that can fail.
      id = R.id.billDivisor;
      View billDivisor = ViewBindings.findChildViewById(rootView, id);
      if (billDivisor == null) {
        break missingId;
      }

      id = R.id.billNumber;
      AppCompatTextView billNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (billNumber == null) {
        break missingId;
      }

      id = R.id.billStateView;
      BillStateTextView billStateView = (BillStateTextView) ViewBindings.findChildViewById(rootView, id);
      if (billStateView == null) {
        break missingId;
      }

      id = R.id.billing;
      ConstraintLayout billing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      id = R.id.buttonSendReceipt;
      AppCompatButton buttonSendReceipt = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReceipt == null) {
        break missingId;
      }

      id = R.id.cardTypeImage;
      AppCompatImageView cardTypeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardTypeImage == null) {
        break missingId;
      }

      id = R.id.facturaIcon;
      AppCompatImageView facturaIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (facturaIcon == null) {
        break missingId;
      }

      // The root itself serves as frameContainer; this cast and the one in the return throw
      // ClassCastException if rootView is not a FrameLayout, even after every earlier lookup
      // succeeded.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.imagePaymentMethod;
      AppCompatImageView imagePaymentMethod = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.itemsList;
      LinearLayout itemsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      LinearLayout layoutExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layoutMoreDetails;
      LinearLayout layoutMoreDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreDetails == null) {
        break missingId;
      }

      // The resource id is spelled with underscores while the field is camel case; the error
      // message reports the resource form.
      id = R.id.layout_total_dcc_container;
      LinearLayout layoutTotalDccContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDccContainer == null) {
        break missingId;
      }

      id = R.id.paymentMethodContainer;
      RelativeLayout paymentMethodContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextContainer;
      ConstraintLayout paymentMethodTextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextContainer == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.shareView;
      AppCompatImageButton shareView = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.taxTextLayout;
      LinearLayout taxTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taxTextLayout == null) {
        break missingId;
      }

      id = R.id.textViewAutorhization;
      TextView textViewAutorhization = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAutorhization == null) {
        break missingId;
      }

      id = R.id.textViewHeader2;
      TextView textViewHeader2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader2 == null) {
        break missingId;
      }

      id = R.id.textViewHeader99;
      TextView textViewHeader99 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader99 == null) {
        break missingId;
      }

      id = R.id.textViewInstallmentsCost;
      TextView textViewInstallmentsCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewInstallmentsCost == null) {
        break missingId;
      }

      id = R.id.textViewInstallmentsCostAmount;
      TextView textViewInstallmentsCostAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewInstallmentsCostAmount == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      TextView textViewPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewSubtotal;
      TextView textViewSubtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtotal == null) {
        break missingId;
      }

      id = R.id.textViewSubtotalAmount;
      TextView textViewSubtotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtotalAmount == null) {
        break missingId;
      }

      id = R.id.textViewTaxApply;
      TextView textViewTaxApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxApply == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmount;
      TextView textViewTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmountDCC;
      TextView textViewTotalAmountDCC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmountDCC == null) {
        break missingId;
      }

      id = R.id.textViewTotalDCC;
      TextView textViewTotalDCC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalDCC == null) {
        break missingId;
      }

      id = R.id.tooltipCardType;
      View tooltipCardType = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCardType == null) {
        break missingId;
      }
      // The tooltip is found as a plain View and then bound separately, so its own inner views are
      // resolved by TooltipBubbleBinding.bind, not here.
      TooltipBubbleBinding binding_tooltipCardType = TooltipBubbleBinding.bind(tooltipCardType);

      // Reached only when every required view was found; beforeTotalSeparator may still be null at
      // this point.
      return new ModernHistoryDetailFragmentBinding((FrameLayout) rootView,
          LinearLayoutInstallmentsCost, LinearLayoutSubtotal, afterPaymentProductSeparator,
          beforePaymentProductSeparator, beforeTotalSeparator, billDivisor, billNumber,
          billStateView, billing, buttonSendReceipt, cardTypeImage, facturaIcon, frameContainer,
          imagePaymentMethod, itemsList, layoutExtra, layoutMoreDetails, layoutTotalDccContainer,
          paymentMethodContainer, paymentMethodTextContainer, scrollView1, shareView,
          taxTextLayout, textViewAutorhization, textViewHeader2, textViewHeader99,
          textViewInstallmentsCost, textViewInstallmentsCostAmount, textViewPaymentMethod,
          textViewSubtotal, textViewSubtotalAmount, textViewTaxApply, textViewTotal,
          textViewTotalAmount, textViewTotalAmountDCC, textViewTotalDCC, binding_tooltipCardType);
    }
    // Reached only through a break, with id naming the first required view that was missing;
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ModernHistoryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ModernHistoryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while still returning
    // the layout root itself; passing true would return the parent, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.modern_history_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
