/*
 * Wraps the views of the material_feedback_main_fragment layout: inflate builds the view tree and
 * hands it to bind, which looks up two child views by ID and keeps them with the root in final
 * fields. Unlike the other bindings here, bind never throws for a missing child, so callers must
 * null-check both public view fields before use.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialFeedbackMainFragmentBinding {
  private final View rootView;

  public final FrameLayout feedbackMessageFragmentContainer;

  public final View waitingSelectionView;

  private MaterialFeedbackMainFragmentBinding(View rootView,
      FrameLayout feedbackMessageFragmentContainer, View waitingSelectionView) {
    this.rootView = rootView;
    this.feedbackMessageFragmentContainer = feedbackMessageFragmentContainer;
    this.waitingSelectionView = waitingSelectionView;
  }

  public View getRoot() {
    return rootView;
  }

  public static MaterialFeedbackMainFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialFeedbackMainFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent; attaching is done afterwards and only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.material_feedback_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialFeedbackMainFragmentBinding bind(View rootView) {
    // Both child views are optional and stay null when absent.
    FrameLayout feedbackMessageFragmentContainer = ViewBindings.findChildViewById(rootView,
        R.id.feedbackMessageFragmentContainer);
    View waitingSelectionView = ViewBindings.findChildViewById(rootView,
        R.id.waiting_selection_view);

    return new MaterialFeedbackMainFragmentBinding(rootView, feedbackMessageFragmentContainer,
        waitingSelectionView);
  }
}
