/*
 * Binds the history_sale_description_sale_detail layout: a LinearLayout root with two text views
 * exposed as textView1 and textView2. inflate produces the root detached, attaches it if asked,
 * and hands it to bind. bind finds textView1 and then textView2, and throws naming whichever is
 * missing first.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class HistorySaleDescriptionSaleDetailBinding {
  private final LinearLayout rootView;

  public final TextView textView1;

  public final TextView textView2;

  private HistorySaleDescriptionSaleDetailBinding(LinearLayout rootView,
      TextView textView1, TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistorySaleDescriptionSaleDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistorySaleDescriptionSaleDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_sale_description_sale_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistorySaleDescriptionSaleDetailBinding bind(View rootView) {
    // id holds the last looked-up view so the error can name the missing one
    int id;
    // Lookups run in field order. A missing textView1 stops the block before textView2 is
    // searched, so only the first absent view is reported.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException rather than
      // the missing-view error.
      return new HistorySaleDescriptionSaleDetailBinding((LinearLayout) rootView, textView1,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
