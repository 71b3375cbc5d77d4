/*
 * Holds typed references to the views of the contactless wait dialog layout: a FrameLayout root
 * that also serves as the container, two text views, two image views, a spacer and a toolbar. Both
 * inflate overloads inflate that layout and pass the root to bind, which resolves each child by id
 * in a fixed order and either builds the holder or throws naming the first id it cannot find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class ContactlessWaitDialogFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root; it is taken by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView nfcCard;

  @NonNull
  public final AppCompatImageView readerBack;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ContactlessWaitDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView nfcCard, @NonNull AppCompatImageView readerBack,
      @NonNull View space, @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.nfcCard = nfcCard;
    this.readerBack = readerBack;
    this.space = space;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactlessWaitDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactlessWaitDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; the view is added to it by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.contactless_wait_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactlessWaitDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any child is
      // searched.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups run in the order description, nfc_card, reader_back, space, title, toolbar. If
      // both title and toolbar are absent, only title is reported, because the block is left at
      // the first gap.
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nfc_card;
      AppCompatImageView nfcCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (nfcCard == null) {
        break missingId;
      }

      id = R.id.reader_back;
      AppCompatImageView readerBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (readerBack == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ContactlessWaitDialogFragmentBinding((FrameLayout) rootView, container, description,
          nfcCard, readerBack, space, title, toolbar);
    }
    // The reported name is the full resource name of the failing id, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
