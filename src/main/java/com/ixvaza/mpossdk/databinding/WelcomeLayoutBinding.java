/*
 * Binds the welcome screen layout: it either inflates welcome_layout or takes an already inflated
 * view, looks up five required children by ID and keeps them in final fields alongside the
 * ScrollView root. Both inflate overloads end in bind, so a layout missing any of the five IDs
 * fails the same way whichever entry point is used.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class WelcomeLayoutBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button alreadyRegistered;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView title;

  private WelcomeLayoutBinding(@NonNull ScrollView rootView, @NonNull Button alreadyRegistered,
      @NonNull TextView description, @NonNull AppCompatImageView logo, @NonNull Button register,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alreadyRegistered = alreadyRegistered;
    this.description = description;
    this.logo = logo;
    this.register = register;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so parent only supplies layout parameters. Attaching
    // is done separately through addView, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the labelled block is left at the first null, with that
    // view's ID still held in id so the exception can name it. For example, if logo is absent,
    // register and title are never looked up.
    missingId: {
      id = R.id.alreadyRegistered;
      Button alreadyRegistered = ViewBindings.findChildViewById(rootView, id);
      if (alreadyRegistered == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ScrollView fails here with
      // ClassCastException rather than with the missing-ID error.
      return new WelcomeLayoutBinding((ScrollView) rootView, alreadyRegistered, description, logo,
          register, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
