/*
 * Holds typed references to the views of the authorization_code_visibility layout: two text views,
 * and a copy container with its icon under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind, which looks up each required child by id and throws on the first one that is
 * missing. includeAuthorizationCode is the root itself rather than a looked-up child.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class AuthorizationCodeVisibilityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aprobationNumberRefTv;

  @NonNull
  public final AppCompatTextView aprobationTitle;

  @NonNull
  public final ConstraintLayout copyAprobationCode;

  @NonNull
  public final ImageView copyAprobationCodeIcon;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout includeAuthorizationCode;

  private AuthorizationCodeVisibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aprobationNumberRefTv, @NonNull AppCompatTextView aprobationTitle,
      @NonNull ConstraintLayout copyAprobationCode, @NonNull ImageView copyAprobationCodeIcon,
      @NonNull ConstraintLayout includeAuthorizationCode) {
    this.rootView = rootView;
    this.aprobationNumberRefTv = aprobationNumberRefTv;
    this.aprobationTitle = aprobationTitle;
    this.copyAprobationCode = copyAprobationCode;
    this.copyAprobationCodeIcon = copyAprobationCodeIcon;
    this.includeAuthorizationCode = includeAuthorizationCode;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationCodeVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationCodeVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself afterwards, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.authorization_code_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationCodeVisibilityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the id of the first missing view for
    // the message below.
    missingId: {
      id = R.id.aprobationNumberRefTv;
      AppCompatTextView aprobationNumberRefTv = ViewBindings.findChildViewById(rootView, id);
      if (aprobationNumberRefTv == null) {
        break missingId;
      }

      id = R.id.aprobationTitle;
      AppCompatTextView aprobationTitle = ViewBindings.findChildViewById(rootView, id);
      if (aprobationTitle == null) {
        break missingId;
      }

      id = R.id.copyAprobationCode;
      ConstraintLayout copyAprobationCode = ViewBindings.findChildViewById(rootView, id);
      if (copyAprobationCode == null) {
        break missingId;
      }

      id = R.id.copyAprobationCodeIcon;
      ImageView copyAprobationCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyAprobationCodeIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this field can never be the missing view;
      // the cast requires the root to be a ConstraintLayout.
      ConstraintLayout includeAuthorizationCode = (ConstraintLayout) rootView;

      return new AuthorizationCodeVisibilityBinding((ConstraintLayout) rootView,
          aprobationNumberRefTv, aprobationTitle, copyAprobationCode, copyAprobationCodeIcon,
          includeAuthorizationCode);
    }
    // Uses the resource name of the first missing id so that the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
