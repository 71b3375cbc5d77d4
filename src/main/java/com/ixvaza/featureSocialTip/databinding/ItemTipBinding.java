/*
 * Binds the item_tip layout, exposing its ConstraintLayout root and one MaterialTextView. With a
 * single child there is no labeled block: bind looks up the text view once and throws right away
 * if it is missing.
 */
package com.ixvaza.featureSocialTip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.featureSocialTip.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemTipBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView tipItemTvTip;

    private ItemTipBinding(ConstraintLayout rootView, MaterialTextView tipItemTvTip) {
        this.rootView = rootView;
        this.tipItemTvTip = tipItemTvTip;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. addView attaches only on request, and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTipBinding bind(View rootView) {
        int id;
        id = R.id.tipItem_tv_tip;
        MaterialTextView tipItemTvTip = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (tipItemTvTip == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only with a non-null text view. The cast fails with ClassCastException if the
        // root is not a ConstraintLayout.
        return new ItemTipBinding((ConstraintLayout) rootView, tipItemTvTip);
    }
}
