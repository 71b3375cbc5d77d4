/*
 * Wraps the root LinearLayout of R.layout.cvv_dni_input_view so callers can inflate that layout or
 * bind an existing view, and get the root back. Both inflate overloads end in bind, which is the
 * only place an instance is created.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixvaza.mpossdk.R;

public final class CvvDniInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CvvDniInputViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvvDniInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvvDniInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added afterwards, so attachToParent true needs a
    // non-null parent; with false, a given parent only supplies the layout params.
    View root = inflater.inflate(R.layout.cvv_dni_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvDniInputViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the view is not a LinearLayout.
    return new CvvDniInputViewBinding((LinearLayout) rootView);
  }
}
