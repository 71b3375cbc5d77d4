/*
 * Wraps the root FrameLayout of the card starting layout, which exposes no other views; inflate
 * creates the layout and bind wraps a view that already exists.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

public final class CardStartingFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardStartingFragmentLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStartingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStartingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself, so the parent still supplies
    // layout params; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.card_starting_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStartingFragmentLayoutBinding bind(@NonNull View rootView) {
    // A null view throws here, and a root that is not a FrameLayout throws ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardStartingFragmentLayoutBinding((FrameLayout) rootView);
  }
}
