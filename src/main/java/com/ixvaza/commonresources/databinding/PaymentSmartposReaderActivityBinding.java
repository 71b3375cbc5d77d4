/*
 * Provides the SmartPOS reader screen's views through one object that bind builds after inflate
 * loads the layout. bind looks up fourteen required children and records each id before its
 * lookup. It leaves the labeled block at the first child that is absent, so the thrown message
 * names that child. Views are stored in final fields by the private constructor, and the toolbar
 * is stored as a nested binding. bind checks ids and types, not which layout was inflated, so any
 * tree with the same children and a ConstraintLayout root would also bind.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentSmartposReaderActivityBinding {
  /**
   * Private root returned by getRoot; the cast at construction requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chipCard;

  @NonNull
  public final FrameLayout flPaymentOptionsContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout goContactlessButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatImageView readerBack;

  @NonNull
  public final AppCompatImageView readerFront;

  /**
   * The binding only finds this list; nothing here attaches an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rvPaymentOptions;

  @NonNull
  public final RelativeLayout simpleMessageLayout;

  @NonNull
  public final AppCompatImageView swipeCard;

  /**
   * Holds the binding built from the child with R.id.toolbar rather than the view itself.
   */
  @NonNull
  public final TransparentToolbarBinding toolbar;

  @NonNull
  public final AppCompatImageView working;

  private PaymentSmartposReaderActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chipCard, @NonNull FrameLayout flPaymentOptionsContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout goContactlessButton,
      @NonNull Guideline guideline, @NonNull FrameLayout mainFrame, @NonNull TextView messageText,
      @NonNull AppCompatImageView readerBack, @NonNull AppCompatImageView readerFront,
      @NonNull RecyclerView rvPaymentOptions, @NonNull RelativeLayout simpleMessageLayout,
      @NonNull AppCompatImageView swipeCard, @NonNull TransparentToolbarBinding toolbar,
      @NonNull AppCompatImageView working) {
    this.rootView = rootView;
    this.chipCard = chipCard;
    this.flPaymentOptionsContainer = flPaymentOptionsContainer;
    this.fragmentContainer = fragmentContainer;
    this.goContactlessButton = goContactlessButton;
    this.guideline = guideline;
    this.mainFrame = mainFrame;
    this.messageText = messageText;
    this.readerBack = readerBack;
    this.readerFront = readerFront;
    this.rvPaymentOptions = rvPaymentOptions;
    this.simpleMessageLayout = simpleMessageLayout;
    this.swipeCard = swipeCard;
    this.toolbar = toolbar;
    this.working = working;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSmartposReaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSmartposReaderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflation returns the layout's own root. Attaching is done
    // separately below, and that step throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.payment_smartpos_reader_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed child must be present and of its field type. An absent child leads to the break,
   * and a child of the wrong type leads to a ClassCastException at the assignment.
   */
  @NonNull
  public static PaymentSmartposReaderActivityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.chipCard;
      // The search covers the root's descendants but not the root itself.
      AppCompatImageView chipCard = ViewBindings.findChildViewById(rootView, id);
      if (chipCard == null) {
        break missingId;
      }

      id = R.id.fl_paymentOptionsContainer;
      FrameLayout flPaymentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.goContactlessButton;
      LinearLayout goContactlessButton = ViewBindings.findChildViewById(rootView, id);
      if (goContactlessButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mainFrame;
      // mainFrame is a child here, not the root, so it can be reported missing.
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.reader_back;
      AppCompatImageView readerBack = ViewBindings.findChildViewById(rootView, id);
      if (readerBack == null) {
        break missingId;
      }

      id = R.id.reader_front;
      AppCompatImageView readerFront = ViewBindings.findChildViewById(rootView, id);
      if (readerFront == null) {
        break missingId;
      }

      id = R.id.rv_paymentOptions;
      RecyclerView rvPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentOptions == null) {
        break missingId;
      }

      id = R.id.simpleMessageLayout;
      RelativeLayout simpleMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleMessageLayout == null) {
        break missingId;
      }

      id = R.id.swipe_card;
      AppCompatImageView swipeCard = ViewBindings.findChildViewById(rootView, id);
      if (swipeCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Passed to TransparentToolbarBinding.bind as a plain View; an exception from that call
      // propagates unchanged and never reaches the missing-id message.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TransparentToolbarBinding binding_toolbar = TransparentToolbarBinding.bind(toolbar);

      id = R.id.working;
      // Checked last, so it is reported only when every earlier child was found.
      AppCompatImageView working = ViewBindings.findChildViewById(rootView, id);
      if (working == null) {
        break missingId;
      }

      return new PaymentSmartposReaderActivityBinding((ConstraintLayout) rootView, chipCard,
          flPaymentOptionsContainer, fragmentContainer, goContactlessButton, guideline, mainFrame,
          messageText, readerBack, readerFront, rvPaymentOptions, simpleMessageLayout, swipeCard,
          binding_toolbar, working);
    }
    // Example: if swipe_card and working are both absent, the block exits at swipe_card, so
    // swipe_card is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
