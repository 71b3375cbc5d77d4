/*
 * Wraps a reader selector button layout with typed references to its battery area, its image
 * views, its name text and its root LinearLayout. inflate builds the views and delegates to bind.
 * bind looks up each required child in a fixed order and throws on the first one that is absent.
 * Because of this, an instance only exists when all seven views were found.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

/**
 * Gives typed access to the views in the reader selector button layout.
 */
public final class ReaderSelectorButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout batteryAsset;

  @NonNull
  public final AppCompatImageView batteryImageView;

  @NonNull
  public final AppCompatImageView emptyIndicator;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  @NonNull
  public final ImageView ivReaderTypeIcon;

  @NonNull
  public final LinearLayout selectorButtonContainer;

  @NonNull
  public final TextView tvSelectorButtonName;

  private ReaderSelectorButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout batteryAsset, @NonNull AppCompatImageView batteryImageView,
      @NonNull AppCompatImageView emptyIndicator, @NonNull AppCompatImageView ivDownArrow,
      @NonNull ImageView ivReaderTypeIcon, @NonNull LinearLayout selectorButtonContainer,
      @NonNull TextView tvSelectorButtonName) {
    this.rootView = rootView;
    this.batteryAsset = batteryAsset;
    this.batteryImageView = batteryImageView;
    this.emptyIndicator = emptyIndicator;
    this.ivDownArrow = ivDownArrow;
    this.ivReaderTypeIcon = ivReaderTypeIcon;
    this.selectorButtonContainer = selectorButtonContainer;
    this.tvSelectorButtonName = tvSelectorButtonName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderSelectorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderSelectorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view to the parent only on request, so parent's
    // layout params still apply. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.reader_selector_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderSelectorButtonBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the view that was
    // not found. For example, if iv_downArrow is absent, the first three lookups succeed, id holds
    // R.id.iv_downArrow, and the loop exits there.
    missingId: {
      id = R.id.batteryAsset;
      // findChildViewById looks beneath rootView rather than at rootView itself.
      RelativeLayout batteryAsset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryAsset == null) {
        break missingId;
      }

      id = R.id.batteryImageView;
      // Both battery views are required, even though the later code may only show or hide them.
      AppCompatImageView batteryImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryImageView == null) {
        break missingId;
      }

      id = R.id.emptyIndicator;
      AppCompatImageView emptyIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIndicator == null) {
        break missingId;
      }

      id = R.id.iv_downArrow;
      AppCompatImageView ivDownArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_readerTypeIcon;
      ImageView ivReaderTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReaderTypeIcon == null) {
        break missingId;
      }

      // The container is the root view itself, cast rather than looked up, so it never triggers
      // the missing-view path.
      LinearLayout selectorButtonContainer = (LinearLayout) rootView;

      id = R.id.tv_selectorButtonName;
      TextView tvSelectorButtonName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorButtonName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as
      // selectorButtonContainer.
      return new ReaderSelectorButtonBinding((LinearLayout) rootView, batteryAsset, batteryImageView,
          emptyIndicator, ivDownArrow, ivReaderTypeIcon, selectorButtonContainer,
          tvSelectorButtonName);
    }
    // Turns the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
