/*
 * Binds a dialog layout inside a ScrollView that has a title, a description and three option
 * buttons. The inflate overloads inflate three_choice_dialog_layout and pass the result to bind.
 * bind looks up each of the five children by id and throws a NullPointerException that names the
 * first one it cannot find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so an instance exists only after bind has found all five views.
 */
public final class ThreeChoiceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatButton option1;

  @NonNull
  public final AppCompatButton option2;

  @NonNull
  public final AppCompatButton option3;

  @NonNull
  public final AppCompatTextView title;

  private ThreeChoiceDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatButton option1,
      @NonNull AppCompatButton option2, @NonNull AppCompatButton option3,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeChoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeChoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the ScrollView as the value passed to bind. It is
    // added to parent afterward only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.three_choice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeChoiceDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the view whose id was looked up last.
    int id;
    missingId: {
      // Lookups run from description to title. Each one stores its id before searching, so a
      // failure reports the first absent view in that order.
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.option1;
      AppCompatButton option1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      AppCompatButton option2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      AppCompatButton option3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws before the binding is built.
      return new ThreeChoiceDialogLayoutBinding((ScrollView) rootView, description, option1,
          option2, option3, title);
    }
    // id is the last one assigned before the break, which is the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
