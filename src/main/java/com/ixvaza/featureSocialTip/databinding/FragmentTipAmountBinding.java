/*
 * Binds the fragment_tip_amount layout, exposing a TipEditText input, two AppCompatTextViews and a
 * separator view under a ConstraintLayout root. Both inflation and outside callers go through
 * bind, which looks up the four children in declaration order and stops at the first one missing.
 * The object is built only after all four lookups succeed, so its final fields stay non-null for
 * its lifetime.
 */
package com.ixvaza.featureSocialTip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.featureSocialTip.R;
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.TipEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentTipAmountBinding {
    private final ConstraintLayout rootView;

    public final TipEditText tipAmountFEtCustomTipAmount;

    public final AppCompatTextView tipAmountFTvExceededAmountError;

    public final AppCompatTextView tipAmountFTvPercentageEquivalent;

    public final View tipAmountFVSeparator;

    private FragmentTipAmountBinding(ConstraintLayout rootView,
            TipEditText tipAmountFEtCustomTipAmount,
            AppCompatTextView tipAmountFTvExceededAmountError,
            AppCompatTextView tipAmountFTvPercentageEquivalent, View tipAmountFVSeparator) {
        this.rootView = rootView;
        this.tipAmountFEtCustomTipAmount = tipAmountFEtCustomTipAmount;
        this.tipAmountFTvExceededAmountError = tipAmountFTvExceededAmountError;
        this.tipAmountFTvPercentageEquivalent = tipAmountFTvPercentageEquivalent;
        this.tipAmountFVSeparator = tipAmountFVSeparator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTipAmountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTipAmountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching. The optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tip_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTipAmountBinding bind(View rootView) {
        int id;
        // Each lookup sets id before testing the result, so a break leaves id pointing at the
        // missing view. If the edit text and error view exist but
        // tipAmountF_tv_percentageEquivalent does not, the thrown message names that id.
        missingId: {
            id = R.id.tipAmountF_et_customTipAmount;
            TipEditText tipAmountFEtCustomTipAmount = (TipEditText) ViewBindings.findChildViewById(rootView, id);
            if (tipAmountFEtCustomTipAmount == null) {
                break missingId;
            }

            id = R.id.tipAmountF_tv_exceededAmountError;
            AppCompatTextView tipAmountFTvExceededAmountError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipAmountFTvExceededAmountError == null) {
                break missingId;
            }

            id = R.id.tipAmountF_tv_percentageEquivalent;
            AppCompatTextView tipAmountFTvPercentageEquivalent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipAmountFTvPercentageEquivalent == null) {
                break missingId;
            }

            id = R.id.tipAmountF_v_separator;
            // There is no cast here: the separator is kept as a plain View, so any view type under
            // this id passes the lookup.
            View tipAmountFVSeparator = ViewBindings.findChildViewById(rootView, id);
            if (tipAmountFVSeparator == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, even when every child was found.
            return new FragmentTipAmountBinding((ConstraintLayout) rootView,
                tipAmountFEtCustomTipAmount, tipAmountFTvExceededAmountError,
                tipAmountFTvPercentageEquivalent, tipAmountFVSeparator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
