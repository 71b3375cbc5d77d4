/*
 * Binds the bottom_sheet_component_layout views: a title, a RecyclerView list and a ProgressBar,
 * all inside a RelativeLayout root. The root is also exposed as bottomSheetReaders, so that field
 * and getRoot return the same view. inflate creates the view tree and hands it to bind. bind
 * checks the three children by ID in order and throws on the first one that is absent.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetComponentLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout bottomSheetReaders;

  @NonNull
  public final TextView bottomSheetReadersTitle;

  @NonNull
  public final RecyclerView readersList;

  @NonNull
  public final ProgressBar searchingProgress;

  private BottomSheetComponentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetReaders,
      @NonNull TextView bottomSheetReadersTitle, @NonNull RecyclerView readersList,
      @NonNull ProgressBar searchingProgress) {
    this.rootView = rootView;
    this.bottomSheetReaders = bottomSheetReaders;
    this.bottomSheetReadersTitle = bottomSheetReadersTitle;
    this.readersList = readersList;
    this.searchingProgress = searchingProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does it instead,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetComponentLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      // The root needs no lookup, so it is taken before the ID checks and can never lead to the
      // missing-view path.
      RelativeLayout bottomSheetReaders = (RelativeLayout) rootView;

      id = R.id.bottom_sheet_readers_title;
      TextView bottomSheetReadersTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetReadersTitle == null) {
        break missingId;
      }

      id = R.id.readers_list;
      RecyclerView readersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (readersList == null) {
        break missingId;
      }

      id = R.id.searchingProgress;
      ProgressBar searchingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (searchingProgress == null) {
        break missingId;
      }

      return new BottomSheetComponentLayoutBinding((RelativeLayout) rootView, bottomSheetReaders,
          bottomSheetReadersTitle, readersList, searchingProgress);
    }
    // Reached only through a break, when id holds the last ID tried. For example, it is
    // R.id.readers_list when the title was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
