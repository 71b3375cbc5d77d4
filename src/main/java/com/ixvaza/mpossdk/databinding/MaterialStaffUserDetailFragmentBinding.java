/*
 * Binds the staff user detail screen: a FrameLayout root, a main LinearLayout, the
 * moreTransactionsButton LinearLayout, name and mail text views and a transactions list. inflate
 * builds the tree and passes its root to bind. bind first stores the root itself as
 * frameContainer, then looks up five required ids in order. It stops with a NullPointerException
 * that names the first id it cannot find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialStaffUserDetailFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind casts the root into it instead of searching by id.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as a LinearLayout, as bind finds it, even though its name says button.
   */
  @NonNull
  public final LinearLayout moreTransactionsButton;

  @NonNull
  public final TextView personMail;

  @NonNull
  public final TextView personName;

  @NonNull
  public final RecyclerView transactionsListView;

  private MaterialStaffUserDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout moreTransactionsButton, @NonNull TextView personMail,
      @NonNull TextView personName, @NonNull RecyclerView transactionsListView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.mainLayout = mainLayout;
    this.moreTransactionsButton = moreTransactionsButton;
    this.personMail = personMail;
    this.personName = personName;
    this.transactionsListView = transactionsListView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MaterialStaffUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialStaffUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_staff_user_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialStaffUserDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing view is reported.
      FrameLayout frameContainer = (FrameLayout) rootView;

      // Uses the same R.id.main_layout constant as the staff list binding, but here the found view
      // must be a LinearLayout.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.moreTransactionsButton;
      LinearLayout moreTransactionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreTransactionsButton == null) {
        break missingId;
      }

      id = R.id.person_mail;
      TextView personMail = ViewBindings.findChildViewById(rootView, id);
      if (personMail == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.transactionsListView;
      RecyclerView transactionsListView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsListView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root is passed twice, once as the
      // root and once as frameContainer.
      return new MaterialStaffUserDetailFragmentBinding((FrameLayout) rootView, frameContainer,
          mainLayout, moreTransactionsButton, personMail, personName, transactionsListView);
    }
    // id still holds the failing lookup, for example R.id.person_mail when mainLayout and
    // moreTransactionsButton were found but the mail view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
