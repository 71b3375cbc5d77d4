/*
 * Binds the item_tax_detail layout, a ConstraintLayout holding a tax name text view and a tax
 * amount text view. inflate creates the tree and bind finds both children, throwing if either is
 * absent, so a binding always holds two non-null text views.
 */
package com.ixvaza.featureSocialTip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.featureSocialTip.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemTaxDetailBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView taxDetailItemTvTaxAmount;

    public final MaterialTextView taxDetailItemTvTaxName;

    private ItemTaxDetailBinding(ConstraintLayout rootView,
            MaterialTextView taxDetailItemTvTaxAmount, MaterialTextView taxDetailItemTvTaxName) {
        this.rootView = rootView;
        this.taxDetailItemTvTaxAmount = taxDetailItemTvTaxAmount;
        this.taxDetailItemTvTaxName = taxDetailItemTvTaxName;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTaxDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTaxDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. addView runs only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_tax_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTaxDetailBinding bind(View rootView) {
        int id;
        // The amount is looked up before the name, so when both are missing the message names
        // taxDetailItem_tv_taxAmount.
        missingId: {
            id = R.id.taxDetailItem_tv_taxAmount;
            MaterialTextView taxDetailItemTvTaxAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailItemTvTaxAmount == null) {
                break missingId;
            }

            id = R.id.taxDetailItem_tv_taxName;
            MaterialTextView taxDetailItemTvTaxName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailItemTvTaxName == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root.
            return new ItemTaxDetailBinding((ConstraintLayout) rootView, taxDetailItemTvTaxAmount,
                taxDetailItemTvTaxName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
