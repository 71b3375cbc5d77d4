/*
 * Wraps one inflated material_settings_item tree: a LinearLayout root with a ConstraintLayout, two
 * ImageViews and two AppCompatTextViews, resolved once by bind into final fields. The inflate
 * overloads end in bind, which checks the five ids in field order and throws a
 * NullPointerException naming the first absent one, so a returned binding has no null fields.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ConstraintLayout settingButton;

  @NonNull
  public final AppCompatTextView settingChoice;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final AppCompatTextView settingLabel;

  private MaterialSettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevronIcon, @NonNull ConstraintLayout settingButton,
      @NonNull AppCompatTextView settingChoice, @NonNull ImageView settingIcon,
      @NonNull AppCompatTextView settingLabel) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.settingButton = settingButton;
    this.settingChoice = settingChoice;
    this.settingIcon = settingIcon;
    this.settingLabel = settingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root for bind; with attachToParent true,
    // parent must be non-null for addView. A parent given with attachToParent false still supplies
    // layout params without attaching the row.
    View root = inflater.inflate(R.layout.material_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it naming the missing view: if
    // settingIcon is absent, the fourth check breaks with id equal to R.id.settingIcon.
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.settingButton;
      // Typed as ConstraintLayout, so a view with this id of another type fails with
      // ClassCastException rather than returning null.
      ConstraintLayout settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.settingChoice;
      AppCompatTextView settingChoice = ViewBindings.findChildViewById(rootView, id);
      if (settingChoice == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.settingLabel;
      AppCompatTextView settingLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      return new MaterialSettingsItemBinding((LinearLayout) rootView, chevronIcon, settingButton,
          settingChoice, settingIcon, settingLabel);
    }
    // Reached only through a break; the resource name from getResourceName makes the message name
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
