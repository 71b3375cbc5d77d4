/*
 * Binds the splash layout's logo image, its version text and an optional guideline to typed
 * fields. inflate builds the tree from the layout resource and passes the root to bind. bind
 * requires a ConstraintLayout root plus the logo and version views, and it ends with a
 * NullPointerException naming the id of whichever required view is missing first.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialSplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout in use has no view with the guideline id; bind does not treat that as an
   * error.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView textViewVersion;

  private MaterialSplashBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline guideline,
      @NonNull ImageView ivLogo, @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivLogo = ivLogo;
    this.textViewVersion = textViewVersion;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MaterialSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSplashBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message;
    // the guideline is optional.
    int id;
    missingId: {
      // Looked up before id is set and never checked, so a missing guideline leaves id untouched
      // and passes null to the constructor.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new MaterialSplashBinding((ConstraintLayout) rootView, guideline, ivLogo,
          textViewVersion);
    }
    // id can only be the logo or the version id here, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
