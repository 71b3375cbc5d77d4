/*
 * Wraps an inflated material_settings_layout tree: a FrameLayout root holding a CircleImageView,
 * an AppCompatImageView, four AppCompatTextViews, a FrameLayout, a LinearLayout and one included
 * section bound by CircleWithCameraViewBinding from the com.ixvaza.commonresources package. Both
 * inflate overloads end in bind, which resolves each child by id in field order, delegates the
 * circleCamera subtree to its own binding, and builds the instance. bind throws a
 * NullPointerException naming the first absent id, so a returned binding has no null fields.
 * mainFrame and getRoot() return the same FrameLayout object.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.commonresources.databinding.CircleWithCameraViewBinding;
import com.ixvaza.mpossdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MaterialSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object for the subtree under R.id.circleCamera rather than that view itself.
   */
  @NonNull
  public final CircleWithCameraViewBinding circleCamera;

  @NonNull
  public final AppCompatTextView extraUserDetail;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final AppCompatTextView settingsDescription;

  @NonNull
  public final AppCompatTextView settingsEmail;

  @NonNull
  public final AppCompatImageView settingsImage;

  @NonNull
  public final FrameLayout settingsImageButton;

  @NonNull
  public final AppCompatTextView settingsName;

  @NonNull
  public final LinearLayout settingsOptions;

  private MaterialSettingsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CircleWithCameraViewBinding circleCamera,
      @NonNull AppCompatTextView extraUserDetail, @NonNull FrameLayout mainFrame,
      @NonNull CircleImageView profileImage, @NonNull AppCompatTextView settingsDescription,
      @NonNull AppCompatTextView settingsEmail, @NonNull AppCompatImageView settingsImage,
      @NonNull FrameLayout settingsImageButton, @NonNull AppCompatTextView settingsName,
      @NonNull LinearLayout settingsOptions) {
    this.rootView = rootView;
    this.circleCamera = circleCamera;
    this.extraUserDetail = extraUserDetail;
    this.mainFrame = mainFrame;
    this.profileImage = profileImage;
    this.settingsDescription = settingsDescription;
    this.settingsEmail = settingsEmail;
    this.settingsImage = settingsImage;
    this.settingsImageButton = settingsImageButton;
    this.settingsName = settingsName;
    this.settingsOptions = settingsOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.material_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so a break leaves id naming the first absent view; for
    // example, with only settings_email missing, the break happens at that check and id equals
    // R.id.settings_email.
    missingId: {
      id = R.id.circleCamera;
      // Looked up as a plain View since its children are bound by
      // CircleWithCameraViewBinding.bind, not here.
      View circleCamera = ViewBindings.findChildViewById(rootView, id);
      if (circleCamera == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null; an exception from it
      // ends bind before extraUserDetail is searched.
      CircleWithCameraViewBinding binding_circleCamera = CircleWithCameraViewBinding.bind(circleCamera);

      id = R.id.extraUserDetail;
      AppCompatTextView extraUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (extraUserDetail == null) {
        break missingId;
      }

      // No lookup: the root is reused as mainFrame, so a non-FrameLayout root fails here with
      // ClassCastException.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Ids from here on are snake_case resource names mapped to camelCase fields, so
      // R.id.settings_description fills settingsDescription.
      id = R.id.settings_description;
      AppCompatTextView settingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsDescription == null) {
        break missingId;
      }

      id = R.id.settings_email;
      AppCompatTextView settingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmail == null) {
        break missingId;
      }

      id = R.id.settings_image;
      AppCompatImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settings_image_button;
      FrameLayout settingsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageButton == null) {
        break missingId;
      }

      id = R.id.settings_name;
      AppCompatTextView settingsName = ViewBindings.findChildViewById(rootView, id);
      if (settingsName == null) {
        break missingId;
      }

      id = R.id.settings_options;
      LinearLayout settingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptions == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the nested binding, not the raw circleCamera
      // view, is stored.
      return new MaterialSettingsLayoutBinding((FrameLayout) rootView, binding_circleCamera,
          extraUserDetail, mainFrame, profileImage, settingsDescription, settingsEmail,
          settingsImage, settingsImageButton, settingsName, settingsOptions);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
