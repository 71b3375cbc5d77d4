/*
 * Wraps the onboarding card layout whose root is a ScrollView and holds typed references to its
 * image and text children. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by id and builds the binding only when all of them are present. The scrollview field and
 * the private root are the same ScrollView object, so getRoot, getRootScrollView and scrollview
 * all refer to one view.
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
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class LayoutCardOfferingOnboarding2Binding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView bullet1;

  @NonNull
  public final AppCompatImageView bullet2;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvTitle;

  private LayoutCardOfferingOnboarding2Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView bullet1, @NonNull AppCompatImageView bullet2,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView img,
      @NonNull ScrollView scrollview, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.clRoot = clRoot;
    this.img = img;
    this.scrollview = scrollview;
    this.text1 = text1;
    this.text2 = text2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the ScrollView typed as a plain View, which is the type generic container code
    // expects.
    return getRootScrollView();
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static LayoutCardOfferingOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardOfferingOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so when attachToParent is true the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_card_offering_onboarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardOfferingOnboarding2Binding bind(@NonNull View rootView) {
    // Any missing child view ends the lookup and reports its resource name.
    int id;
    // Each lookup stores its id in id before searching, so after a break the value left in id
    // names the first missing child and the later lookups are skipped.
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

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root itself is the scrollview, so no lookup is needed; the cast throws
      // ClassCastException if the view passed to bind is not a ScrollView.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCardOfferingOnboarding2Binding((ScrollView) rootView, bullet1, bullet2,
          clRoot, img, scrollview, text1, text2, tvTitle);
    }
    // Turns the numeric id into its resource name so the message is readable; for example, if
    // text_1 is absent, id still holds that id here and its name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
