/*
 * Wraps the history_sale_description_original_sale layout, a LinearLayout root with no child views
 * exposed, so a binding gives access only to that root. inflate inflates it detached, attaches it
 * when asked, and passes it to bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvaza.mpossdk.R;

public final class HistorySaleDescriptionOriginalSaleBinding {
  private final LinearLayout rootView;

  private HistorySaleDescriptionOriginalSaleBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistorySaleDescriptionOriginalSaleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistorySaleDescriptionOriginalSaleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_sale_description_original_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistorySaleDescriptionOriginalSaleBinding bind(View rootView) {
    // There are no children to look up, so this check is the only guard against a null view. A
    // root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HistorySaleDescriptionOriginalSaleBinding((LinearLayout) rootView);
  }
}
