/*
 * Binds the layout_card_offering_onboarding_1 layout: a ScrollView root over a ConstraintLayout
 * that holds an image, three bullet images, three text views, an instructions view and a title.
 * inflate creates the layout detached, attaches it when asked, and hands the root to bind. bind
 * resolves ten child views in a fixed order and returns only when every one exists. The scrollview
 * field is the root itself, so it and getRoot refer to the same view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class LayoutCardOfferingOnboarding1Binding {
  private final ScrollView rootView;

  public final AppCompatImageView bullet1;

  public final AppCompatImageView bullet2;

  public final AppCompatImageView bullet3;

  public final ConstraintLayout clRoot;

  public final AppCompatImageView img;

  public final ScrollView scrollview;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView tvInstructions;

  public final TextView tvTitle;

  private LayoutCardOfferingOnboarding1Binding(ScrollView rootView,
      AppCompatImageView bullet1, AppCompatImageView bullet2,
      AppCompatImageView bullet3, ConstraintLayout clRoot,
      AppCompatImageView img, ScrollView scrollview, TextView text1,
      TextView text2, TextView text3, TextView tvInstructions,
      TextView tvTitle) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.clRoot = clRoot;
    this.img = img;
    this.scrollview = scrollview;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvInstructions = tvInstructions;
    this.tvTitle = tvTitle;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static LayoutCardOfferingOnboarding1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCardOfferingOnboarding1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_offering_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCardOfferingOnboarding1Binding bind(View rootView) {
    // id holds the last looked-up view so the error can name the missing one
    int id;
    // Lookups stop at the first absent view. For example, if bullet_1 and bullet_2 exist but
    // bullet_3 does not, id holds R.id.bullet_3 when the block is left, and the remaining seven
    // ids are never searched.
    missingId: {
      id = R.id.bullet_1;
      AppCompatImageView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      AppCompatImageView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet_3;
      AppCompatImageView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.cl_root;
      // cl_root is found among rootView's children rather than as the root, so it is a different
      // view from scrollview.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root needs no lookup. Casting it here leaves id at img's value, which does no harm
      // because this step cannot reach the missing-view error.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow constructor order, and rootView is passed both as the root and as
      // scrollview.
      return new LayoutCardOfferingOnboarding1Binding((ScrollView) rootView, bullet1, bullet2,
          bullet3, clRoot, img, scrollview, text1, text2, text3, tvInstructions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
