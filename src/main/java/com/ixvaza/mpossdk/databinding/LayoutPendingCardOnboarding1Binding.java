/*
 * Holds typed references to the views of the pending-card onboarding layout, whose root is a
 * ScrollView. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * and then hands it to bind. bind looks up each required child by id. It either returns a fully
 * populated instance or throws, naming the first id it could not find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPendingCardOnboarding1Binding {
  /**
   * rootView and scrollview refer to the same object, because bind passes the root ScrollView for
   * both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvTitle;

  private LayoutPendingCardOnboarding1Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView img,
      @NonNull ScrollView scrollview, @NonNull TextView tvInstructions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.img = img;
    this.scrollview = scrollview;
    this.tvInstructions = tvInstructions;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootScrollView();
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingCardOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingCardOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand afterwards, so the returned
    // root is the inflated ScrollView rather than the parent. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_pending_card_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingCardOnboarding1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ScrollView throws a
      // ClassCastException.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.tv_instructions;
      TextView tvInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPendingCardOnboarding1Binding((ScrollView) rootView, clRoot, img, scrollview,
          tvInstructions, tvTitle);
    }
    // For example, if tv_instructions is absent, id equals R.id.tv_instructions and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
