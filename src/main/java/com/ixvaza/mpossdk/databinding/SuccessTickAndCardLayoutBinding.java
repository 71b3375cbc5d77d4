/*
 * Holds direct references to the views of the success tick-and-card layout: a more-data button, a
 * card with name and email inputs and their icons, a small success section and three text views.
 * Both inflate overloads and bind end in bind, which looks up every required child by id in a
 * fixed order. bind builds the binding only if all twelve children are found. Otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static factories, because the constructor is private and is reached
 * only after every lookup has succeeded.
 */
public final class SuccessTickAndCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final ConstraintLayout successSmallLayout;

  @NonNull
  public final AppCompatTextView textSmall;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView totalSmall;

  private SuccessTickAndCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonMoreData, @NonNull CardView dataCardview,
      @NonNull AppCompatImageView imageEmail, @NonNull AppCompatImageView imageName,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInputLayout,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameInputLayout,
      @NonNull ConstraintLayout successSmallLayout, @NonNull AppCompatTextView textSmall,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView totalSmall) {
    this.rootView = rootView;
    this.buttonMoreData = buttonMoreData;
    this.dataCardview = dataCardview;
    this.imageEmail = imageEmail;
    this.imageName = imageName;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.successSmallLayout = successSmallLayout;
    this.textSmall = textSmall;
    this.title = title;
    this.totalSmall = totalSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessTickAndCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a parent are not applied and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessTickAndCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent. It is then added by hand when requested, which means attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.success_tick_and_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessTickAndCardLayoutBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the view whose id was looked up last.
    int id;
    missingId: {
      id = R.id.button_moreData;
      // findChildViewById searches the views under rootView. The order of the checks below decides
      // which id is reported when several are absent.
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

      id = R.id.success_small_layout;
      ConstraintLayout successSmallLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (successSmallLayout == null) {
        break missingId;
      }

      id = R.id.textSmall;
      AppCompatTextView textSmall = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalSmall;
      AppCompatTextView totalSmall = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSmall == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout. Binding a view whose root is another type fails
      // here with a ClassCastException, even though every child was found.
      return new SuccessTickAndCardLayoutBinding((ConstraintLayout) rootView, buttonMoreData,
          dataCardview, imageEmail, imageName, mail, mailInputLayout, name, nameInputLayout,
          successSmallLayout, textSmall, title, totalSmall);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
