/*
 * Binds the history_operation_layout tree, whose FrameLayout root holds two LinearLayout
 * containers and the operation type and amount text views. inflate creates the layout detached,
 * attaches it to the parent only on request, and passes the root to bind. bind looks up four child
 * views in a fixed order and throws, naming the first one that is absent. The frameLayout field
 * and the root field end up referring to the same view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class HistoryOperationLayoutBinding {
  private final FrameLayout rootView;

  public final LinearLayout LinearLayout5;

  public final LinearLayout container;

  public final FrameLayout frameLayout;

  public final AppCompatTextView operationAmount;

  public final AppCompatTextView operationType;

  private HistoryOperationLayoutBinding(FrameLayout rootView,
      LinearLayout LinearLayout5, LinearLayout container,
      FrameLayout frameLayout, AppCompatTextView operationAmount,
      AppCompatTextView operationType) {
    this.rootView = rootView;
    this.LinearLayout5 = LinearLayout5;
    this.container = container;
    this.frameLayout = frameLayout;
    this.operationAmount = operationAmount;
    this.operationType = operationType;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static HistoryOperationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryOperationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_operation_layout, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryOperationLayoutBinding bind(View rootView) {
    // id holds the last looked-up view so the error can name the missing one
    int id;
    missingId: {
      id = R.id.LinearLayout5;
      LinearLayout LinearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout5 == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // frameLayout is the root itself, not a child, so it is taken by cast.
      // ViewBindings.findChildViewById searches only among rootView's children and would not
      // return it. This step leaves id unchanged, so a later failure still reports its own view.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.operationAmount;
      AppCompatTextView operationAmount = ViewBindings.findChildViewById(rootView, id);
      if (operationAmount == null) {
        break missingId;
      }

      id = R.id.operationType;
      AppCompatTextView operationType = ViewBindings.findChildViewById(rootView, id);
      if (operationType == null) {
        break missingId;
      }

      return new HistoryOperationLayoutBinding((FrameLayout) rootView, LinearLayout5, container,
          frameLayout, operationAmount, operationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
