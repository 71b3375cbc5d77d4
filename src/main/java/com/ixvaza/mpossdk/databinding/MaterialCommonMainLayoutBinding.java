/*
 * Wraps the main screen's root frame, giving typed access to a dropdown anchor view, a content
 * frame, a drawer container and the drawer's left panel. Inflate builds the tree and passes it to
 * bind. Bind checks the four children in order and throws a NullPointerException naming the first
 * one that is missing. The root itself must be a FrameLayout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvaza.common.view.DrawerMenu;
import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class MaterialCommonMainLayoutBinding {
  private final FrameLayout rootView;

  /**
   * Stored as a plain View, so any view type with this id is accepted.
   */
  public final View anchorDropdown;

  public final FrameLayout contentFrame;

  /**
   * A view type from the common view package; the view found under this id must be of that type,
   * or the cast in bind fails.
   */
  public final DrawerMenu drawerLayout;

  public final LinearLayout leftDrawer;

  private MaterialCommonMainLayoutBinding(FrameLayout rootView, View anchorDropdown,
      FrameLayout contentFrame, DrawerMenu drawerLayout, LinearLayout leftDrawer) {
    this.rootView = rootView;
    this.anchorDropdown = anchorDropdown;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialCommonMainLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialCommonMainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is handled by the next step, so the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.material_common_main_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id must belong to a view of the field's type, or a ClassCastException is thrown before
   * any missing-view check is reached.
   */
  public static MaterialCommonMainLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.anchor_dropdown;
      View anchorDropdown = ViewBindings.findChildViewById(rootView, id);
      if (anchorDropdown == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerMenu drawerLayout = (DrawerMenu) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      LinearLayout leftDrawer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      // The root's cast to FrameLayout happens only after all four children were found.
      return new MaterialCommonMainLayoutBinding((FrameLayout) rootView, anchorDropdown,
          contentFrame, drawerLayout, leftDrawer);
    }
    // Example: with anchor_dropdown and content_frame present but drawer_layout missing, id still
    // holds R.id.drawer_layout and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
