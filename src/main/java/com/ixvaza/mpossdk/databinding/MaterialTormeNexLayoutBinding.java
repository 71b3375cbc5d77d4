/*
 * View binding whose inflate loads material_buy_reader_layout under a ScrollView root. It exposes
 * seven children: two buttons, an image button, two text views, a Guideline and an image view.
 * bind looks the children up one by one in a fixed order, and the first missing id stops the
 * search. That id is reported in a NullPointerException built from its resource name, so a
 * returned binding has every field non-null.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialTormeNexLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton alreadyBuyIt;

  @NonNull
  public final AppCompatButton buyNow;

  @NonNull
  public final AppCompatImageButton cancelButton;

  @NonNull
  public final TextView description;

  /**
   * A Guideline is a zero-size ConstraintLayout helper used only for positioning, yet it carries
   * an id and is checked like the other children.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView readerBack;

  @NonNull
  public final TextView title;

  private MaterialTormeNexLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton alreadyBuyIt, @NonNull AppCompatButton buyNow,
      @NonNull AppCompatImageButton cancelButton, @NonNull TextView description,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView readerBack,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alreadyBuyIt = alreadyBuyIt;
    this.buyNow = buyNow;
    this.cancelButton = cancelButton;
    this.description = description;
    this.guideline2 = guideline2;
    this.readerBack = readerBack;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialTormeNexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialTormeNexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root, and any attaching is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.material_buy_reader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialTormeNexLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id first, and a null result breaks out so the code after the
    // block can report that id.
    missingId: {
      id = R.id.alreadyBuyIt;
      AppCompatButton alreadyBuyIt = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBuyIt == null) {
        break missingId;
      }

      id = R.id.buyNow;
      AppCompatButton buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Guideline is a View subclass, so findChildViewById finds it the same way as the widgets.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.reader_back;
      AppCompatImageView readerBack = ViewBindings.findChildViewById(rootView, id);
      if (readerBack == null) {
        break missingId;
      }

      // If every view before it was found but title is missing, id is R.id.title here and the
      // exception names that resource.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ScrollView root, and unlike some other layouts here the root is
      // not exposed as a separate field.
      return new MaterialTormeNexLayoutBinding((ScrollView) rootView, alreadyBuyIt, buyNow,
          cancelButton, description, guideline2, readerBack, title);
    }
    // Only reached through a break, because on success the return inside the block exits first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
