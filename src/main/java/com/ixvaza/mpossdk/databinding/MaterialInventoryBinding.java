/*
 * Binds the inventory screen whose FrameLayout root holds an add-item button, a CustomViewPager
 * with its TabLayout, and two included search-state layouts. bind checks the children in a fixed
 * order, wraps each included layout in its own binding through that binding's bind, and throws on
 * the first absent view. The root itself is exposed twice, as getRoot() and as frameContainer, so
 * both refer to one object.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.CustomViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class MaterialInventoryBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton addItemBtn;

  public final FrameLayout frameContainer;

  public final ModernHistorySearchNoResultBinding noResultFoundLayout;

  public final CustomViewPager pager;

  public final TabLayout slidingTabs;

  public final ModernHistoryOnStartSearchLayoutBinding startSearchLayout;

  private MaterialInventoryBinding(FrameLayout rootView,
      FloatingActionButton addItemBtn, FrameLayout frameContainer,
      ModernHistorySearchNoResultBinding noResultFoundLayout,
      CustomViewPager pager, TabLayout slidingTabs,
      ModernHistoryOnStartSearchLayoutBinding startSearchLayout) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
    this.frameContainer = frameContainer;
    this.noResultFoundLayout = noResultFoundLayout;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
    this.startSearchLayout = startSearchLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialInventoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialInventoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true and a null parent the addView
    // call below throws.
    View root = inflater.inflate(R.layout.material_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialInventoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addItemBtn;
      FloatingActionButton addItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addItemBtn == null) {
        break missingId;
      }

      // frameContainer is not looked up: the root is reused, so this cast runs before the
      // remaining checks and a non-FrameLayout root fails here with ClassCastException rather than
      // a missing-ID error.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.noResultFoundLayout;
      View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything the nested bind throws leaves this method
      // unchanged.
      ModernHistorySearchNoResultBinding binding_noResultFoundLayout = ModernHistorySearchNoResultBinding.bind(noResultFoundLayout);

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The field is slidingTabs but the layout ID is sliding_tabs; the error message reports the
      // layout's resource name.
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.startSearchLayout;
      View startSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSearchLayout == null) {
        break missingId;
      }
      ModernHistoryOnStartSearchLayoutBinding binding_startSearchLayout = ModernHistoryOnStartSearchLayoutBinding.bind(startSearchLayout);

      return new MaterialInventoryBinding((FrameLayout) rootView, addItemBtn, frameContainer,
          binding_noResultFoundLayout, pager, slidingTabs, binding_startSearchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
