/*
 * View binding for material_bluepad_layout that exposes the root RelativeLayout (also as
 * bluepadLayout), a tick image, a text view and an image button. bind resolves the three children
 * in a fixed order inside one labeled block. The first child not found stops the search, so later
 * children are not looked up, and its id is reported in a NullPointerException.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialBluepadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bluepadLayout;

  @NonNull
  public final ImageView bluepadTick;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final ImageButton blupadImage;

  private MaterialBluepadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bluepadLayout, @NonNull ImageView bluepadTick,
      @NonNull TextView bluetoothText, @NonNull ImageButton blupadImage) {
    this.rootView = rootView;
    this.bluepadLayout = bluepadLayout;
    this.bluepadTick = bluepadTick;
    this.bluetoothText = bluetoothText;
    this.blupadImage = blupadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialBluepadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialBluepadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_bluepad_layout, parent, false);
    // inflate never attaches by itself, so attachToParent true with a null parent fails here at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialBluepadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes the bluepadLayout field, and the cast needs a RelativeLayout root.
      RelativeLayout bluepadLayout = (RelativeLayout) rootView;

      // Each step stores the id before its lookup, so after a break id still names the missing
      // view. For example, if only the image button is absent, id holds R.id.blupadImage.
      id = R.id.bluepad_tick;
      ImageView bluepadTick = ViewBindings.findChildViewById(rootView, id);
      if (bluepadTick == null) {
        break missingId;
      }

      id = R.id.bluetooth_text;
      TextView bluetoothText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothText == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all three children were found.
      id = R.id.blupadImage;
      ImageButton blupadImage = ViewBindings.findChildViewById(rootView, id);
      if (blupadImage == null) {
        break missingId;
      }

      // The root and bluepadLayout are passed as the same object.
      return new MaterialBluepadLayoutBinding((RelativeLayout) rootView, bluepadLayout, bluepadTick,
          bluetoothText, blupadImage);
    }
    // Only reached through a break, because on success the return inside the block exits first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
