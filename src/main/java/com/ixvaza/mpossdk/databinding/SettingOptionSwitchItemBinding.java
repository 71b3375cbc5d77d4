/*
 * Wraps one inflated settings-row layout and holds typed references to its icon, name text, switch
 * and button views. Callers either inflate the layout through an inflate overload, which always
 * ends in bind, or pass an existing root straight to bind. bind looks up each child by id and
 * builds the object only when all four are present.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class SettingOptionSwitchItemBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other class fails with
   * ClassCastException before the object exists.
   */
  private final LinearLayout rootView;

  public final ImageView icon;

  public final AppCompatTextView optionSettingName;

  public final SwitchCompat optionSwitch;

  public final LinearLayout settingButton;

  private SettingOptionSwitchItemBinding(LinearLayout rootView, ImageView icon,
      AppCompatTextView optionSettingName, SwitchCompat optionSwitch,
      LinearLayout settingButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.optionSettingName = optionSettingName;
    this.optionSwitch = optionSwitch;
    this.settingButton = settingButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingOptionSwitchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout root rather than parent,
   * while parent still supplies layout params. When attachToParent is true, parent must be
   * non-null or addView throws.
   */
  public static SettingOptionSwitchItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_option_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingOptionSwitchItemBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor, and id always holds the
    // last id tried. If optionSwitch is absent, for example, the exception names that resource,
    // ending in id/optionSwitch.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.optionSettingName;
      AppCompatTextView optionSettingName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (optionSettingName == null) {
        break missingId;
      }

      id = R.id.optionSwitch;
      SwitchCompat optionSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.settingButton;
      LinearLayout settingButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      return new SettingOptionSwitchItemBinding((LinearLayout) rootView, icon, optionSettingName,
          optionSwitch, settingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
