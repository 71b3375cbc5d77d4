/*
 * Gives typed access to the views of the load funds fragment layout, whose outer view is a
 * ScrollView. There are no variables and no dirty state, only final view fields filled once.
 * inflate inflates the layout and hands the result to bind. bind looks up fourteen child views by
 * id in a fixed order, then either builds the binding or throws an exception naming the first id
 * it could not find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class LoadFundsFragmentBinding {
  /**
   * Private, so callers reach the outer ScrollView only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is non-null once bind succeeds, because any missing view stops
   * construction.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView s1;

  @NonNull
  public final AppCompatTextView s1Detail;

  @NonNull
  public final AppCompatTextView s2;

  @NonNull
  public final AppCompatTextView s2Detail1;

  @NonNull
  public final AppCompatTextView s2Detail2;

  @NonNull
  public final AppCompatTextView s2Detail3;

  @NonNull
  public final AppCompatTextView s2Detail4;

  @NonNull
  public final AppCompatTextView s2Detail5;

  @NonNull
  public final AppCompatTextView s2Detail6;

  @NonNull
  public final AppCompatTextView s2Detail7;

  @NonNull
  public final AppCompatTextView s3;

  @NonNull
  public final AppCompatTextView s3Detail;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LoadFundsFragmentBinding(@NonNull ScrollView rootView, @NonNull View line,
      @NonNull AppCompatTextView s1, @NonNull AppCompatTextView s1Detail,
      @NonNull AppCompatTextView s2, @NonNull AppCompatTextView s2Detail1,
      @NonNull AppCompatTextView s2Detail2, @NonNull AppCompatTextView s2Detail3,
      @NonNull AppCompatTextView s2Detail4, @NonNull AppCompatTextView s2Detail5,
      @NonNull AppCompatTextView s2Detail6, @NonNull AppCompatTextView s2Detail7,
      @NonNull AppCompatTextView s3, @NonNull AppCompatTextView s3Detail,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.line = line;
    this.s1 = s1;
    this.s1Detail = s1Detail;
    this.s2 = s2;
    this.s2Detail1 = s2Detail1;
    this.s2Detail2 = s2Detail2;
    this.s2Detail3 = s2Detail3;
    this.s2Detail4 = s2Detail4;
    this.s2Detail5 = s2Detail5;
    this.s2Detail6 = s2Detail6;
    this.s2Detail7 = s2Detail7;
    this.s3 = s3;
    this.s3Detail = s3Detail;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFundsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFundsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the view returned is the layout's own ScrollView
    // rather than the parent. It is then added by hand, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.load_funds_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFundsFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still holds the
    // view that was missing.
    int id;
    // Any break jumps past the return to the error path; reaching the return means all fourteen
    // views were found.
    missingId: {
      id = R.id.line;
      // Searches only below rootView, so a matching id elsewhere in the window is not seen.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.s1;
      // The cast assumes the view with this id is an AppCompatTextView. Any other type throws
      // ClassCastException instead of the missing-view error, and the same holds for each lookup
      // below.
      AppCompatTextView s1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s1Detail;
      AppCompatTextView s1Detail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s1Detail == null) {
        break missingId;
      }

      id = R.id.s2;
      AppCompatTextView s2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s2Detail1;
      AppCompatTextView s2Detail1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail1 == null) {
        break missingId;
      }

      id = R.id.s2Detail2;
      AppCompatTextView s2Detail2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail2 == null) {
        break missingId;
      }

      id = R.id.s2Detail3;
      AppCompatTextView s2Detail3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail3 == null) {
        break missingId;
      }

      id = R.id.s2Detail4;
      AppCompatTextView s2Detail4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail4 == null) {
        break missingId;
      }

      id = R.id.s2Detail5;
      AppCompatTextView s2Detail5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail5 == null) {
        break missingId;
      }

      id = R.id.s2Detail6;
      AppCompatTextView s2Detail6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail6 == null) {
        break missingId;
      }

      id = R.id.s2Detail7;
      AppCompatTextView s2Detail7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s2Detail7 == null) {
        break missingId;
      }

      id = R.id.s3;
      AppCompatTextView s3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s3Detail;
      AppCompatTextView s3Detail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s3Detail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ScrollView, so bind needs the layout's outer view, not just any view
      // that contains these ids.
      return new LoadFundsFragmentBinding((ScrollView) rootView, line, s1, s1Detail, s2, s2Detail1,
          s2Detail2, s2Detail3, s2Detail4, s2Detail5, s2Detail6, s2Detail7, s3, s3Detail, title);
    }
    // Converts the numeric id to its resource name, so the message names the view rather than
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
