/*
 * Holds typed references to the views of the payment_with_datecs layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and then hand it to bind. bind
 * looks up each required child by id in a fixed order and creates the binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first missing id by its
 * resource name. The root appears twice: as the private rootView returned by getRoot and as the
 * public coordLayout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

/**
 * A view binding for the payment_with_datecs.xml layout.
 */
public final class PaymentWithDatecsBinding implements ViewBinding {
  /**
   * Same instance as coordLayout; this field backs getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root view itself, cast to CoordinatorLayout in bind, exposed for callers that need it
   * typed as a coordinator.
   */
  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final ImageView imageChipCard;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewPhone;

  @NonNull
  public final ImageView imageViewReader;

  @NonNull
  public final ImageView imageViewReaderBack;

  @NonNull
  public final ImageView imageViewSwipeCard;

  @NonNull
  public final LinearLayout lowBatteryLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final LinearLayout secondaryMessage;

  @NonNull
  public final LinearLayout simpleMessageLayout;

  @NonNull
  public final TextView textViewLowBattery;

  @NonNull
  public final TextView textViewLowBattery2;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewMessage2;

  @NonNull
  public final TextView textViewMessage3;

  /**
   * Private, so every instance comes from bind, which has already checked that each view argument
   * is non-null.
   */
  private PaymentWithDatecsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordLayout, @NonNull ImageView imageChipCard,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewPhone, @NonNull ImageView imageViewReader,
      @NonNull ImageView imageViewReaderBack, @NonNull ImageView imageViewSwipeCard,
      @NonNull LinearLayout lowBatteryLayout, @NonNull FrameLayout mainFrame,
      @NonNull LinearLayout secondaryMessage, @NonNull LinearLayout simpleMessageLayout,
      @NonNull TextView textViewLowBattery, @NonNull TextView textViewLowBattery2,
      @NonNull TextView textViewMessage, @NonNull TextView textViewMessage2,
      @NonNull TextView textViewMessage3) {
    this.rootView = rootView;
    this.coordLayout = coordLayout;
    this.imageChipCard = imageChipCard;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewPhone = imageViewPhone;
    this.imageViewReader = imageViewReader;
    this.imageViewReaderBack = imageViewReaderBack;
    this.imageViewSwipeCard = imageViewSwipeCard;
    this.lowBatteryLayout = lowBatteryLayout;
    this.mainFrame = mainFrame;
    this.secondaryMessage = secondaryMessage;
    this.simpleMessageLayout = simpleMessageLayout;
    this.textViewLowBattery = textViewLowBattery;
    this.textViewLowBattery2 = textViewLowBattery2;
    this.textViewMessage = textViewMessage;
    this.textViewMessage2 = textViewMessage2;
    this.textViewMessage3 = textViewMessage3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWithDatecsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWithDatecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root and not
    // parent; passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.payment_with_datecs, parent, false);
    // Attaching is done here by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the NullPointerException from bind, after inflation has
    // already happened.
    return bind(root);
  }

  @NonNull
  public static PaymentWithDatecsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; reaching the
    // return inside means every view was found.
    missingId: {
      // Throws ClassCastException if rootView is not a CoordinatorLayout, before any child lookup
      // runs.
      CoordinatorLayout coordLayout = (CoordinatorLayout) rootView;

      // Lookups run in this order, so only the first missing view is reported even when several
      // are absent.
      id = R.id.imageChipCard;
      // findChildViewById searches under rootView and returns null, rather than throwing, when no
      // view has the id.
      ImageView imageChipCard = ViewBindings.findChildViewById(rootView, id);
      if (imageChipCard == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewPhone;
      ImageView imageViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhone == null) {
        break missingId;
      }

      id = R.id.imageViewReader;
      ImageView imageViewReader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReader == null) {
        break missingId;
      }

      id = R.id.imageViewReaderBack;
      ImageView imageViewReaderBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReaderBack == null) {
        break missingId;
      }

      id = R.id.imageViewSwipeCard;
      ImageView imageViewSwipeCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwipeCard == null) {
        break missingId;
      }

      id = R.id.lowBatteryLayout;
      // The result type comes from the assignment, so a view of another class under this id fails
      // with ClassCastException and not through the missing-id path.
      LinearLayout lowBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryLayout == null) {
        break missingId;
      }

      id = R.id.mainFrame;
      // The same null check applies to every lookup below, including the FrameLayout and the
      // TextViews.
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.secondaryMessage;
      LinearLayout secondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMessage == null) {
        break missingId;
      }

      id = R.id.simpleMessageLayout;
      LinearLayout simpleMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleMessageLayout == null) {
        break missingId;
      }

      id = R.id.textViewLowBattery;
      TextView textViewLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowBattery == null) {
        break missingId;
      }

      id = R.id.textViewLowBattery2;
      TextView textViewLowBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowBattery2 == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewMessage2;
      TextView textViewMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage2 == null) {
        break missingId;
      }

      id = R.id.textViewMessage3;
      TextView textViewMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage3 == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both fields hold the same object.
      return new PaymentWithDatecsBinding((CoordinatorLayout) rootView, coordLayout, imageChipCard,
          imageView1, imageView2, imageView3, imageViewPhone, imageViewReader, imageViewReaderBack,
          imageViewSwipeCard, lowBatteryLayout, mainFrame, secondaryMessage, simpleMessageLayout,
          textViewLowBattery, textViewLowBattery2, textViewMessage, textViewMessage2,
          textViewMessage3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
