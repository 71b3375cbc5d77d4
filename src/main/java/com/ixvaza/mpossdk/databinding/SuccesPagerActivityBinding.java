/*
 * Binds the succes_pager_activity layout: a root FrameLayout holding a bottom view, a TabLayout
 * and a NonSwipeableViewPager. bind looks up each child by id in a fixed order and wraps the
 * bottom view in SuccessBottomLayoutBinding. It builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * Both inflate overloads go through bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.pager.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class SuccesPagerActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuccessBottomLayoutBinding bottomView;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private SuccesPagerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull SuccessBottomLayoutBinding bottomView, @NonNull FrameLayout mainFrame,
      @NonNull TabLayout tabLayout, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.mainFrame = mainFrame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccesPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccesPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.succes_pager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccesPagerActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found.
    // For example, a missing tab_layout reports that name, not bottom_view.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      SuccessBottomLayoutBinding bindingBottomView = SuccessBottomLayoutBinding.bind(bottomView);

      // mainFrame is the root itself, not a separate child, so mainFrame and getRoot() return the
      // same view.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SuccesPagerActivityBinding((FrameLayout) rootView, bindingBottomView, mainFrame,
          tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
