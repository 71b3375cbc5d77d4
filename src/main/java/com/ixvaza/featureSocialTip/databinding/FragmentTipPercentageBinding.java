/*
 * Binds the fragment_tip_percentage layout under a ConstraintLayout root: a TipEditText for the
 * percentage, text views for the amount equivalent and an exceeded-percentage error, and a
 * separator. It follows the same pattern as the amount binding but uses its own ids. inflate
 * builds the tree and passes it to bind, which checks the four children in order and throws on the
 * first one absent, so an instance exists only with all fields non-null.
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

public final class FragmentTipPercentageBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as TipEditText, a class from this module's presentation package. The layout must
     * declare that class under this id, or the cast in bind fails.
     */
    public final TipEditText tipPercentageFEtCustomTipPercentage;

    public final AppCompatTextView tipPercentageFTvAmountEquivalent;

    public final AppCompatTextView tipPercentageFTvExceededPercentageError;

    public final View tipPercentageFVSeparator;

    private FragmentTipPercentageBinding(ConstraintLayout rootView,
            TipEditText tipPercentageFEtCustomTipPercentage,
            AppCompatTextView tipPercentageFTvAmountEquivalent,
            AppCompatTextView tipPercentageFTvExceededPercentageError, View tipPercentageFVSeparator) {
        this.rootView = rootView;
        this.tipPercentageFEtCustomTipPercentage = tipPercentageFEtCustomTipPercentage;
        this.tipPercentageFTvAmountEquivalent = tipPercentageFTvAmountEquivalent;
        this.tipPercentageFTvExceededPercentageError = tipPercentageFTvExceededPercentageError;
        this.tipPercentageFVSeparator = tipPercentageFVSeparator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTipPercentageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTipPercentageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then calls addView only if asked. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_tip_percentage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTipPercentageBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the missing view. If only
        // tipPercentageF_tv_exceededPercentageError is absent, the first two lookups pass, the
        // third breaks, and the separator is never looked up.
        missingId: {
            id = R.id.tipPercentageF_et_customTipPercentage;
            TipEditText tipPercentageFEtCustomTipPercentage = (TipEditText) ViewBindings.findChildViewById(rootView, id);
            if (tipPercentageFEtCustomTipPercentage == null) {
                break missingId;
            }

            id = R.id.tipPercentageF_tv_amountEquivalent;
            AppCompatTextView tipPercentageFTvAmountEquivalent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipPercentageFTvAmountEquivalent == null) {
                break missingId;
            }

            id = R.id.tipPercentageF_tv_exceededPercentageError;
            AppCompatTextView tipPercentageFTvExceededPercentageError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipPercentageFTvExceededPercentageError == null) {
                break missingId;
            }

            id = R.id.tipPercentageF_v_separator;
            // Kept as a plain View with no cast, so any widget type under this id is accepted.
            View tipPercentageFVSeparator = ViewBindings.findChildViewById(rootView, id);
            if (tipPercentageFVSeparator == null) {
                break missingId;
            }

            return new FragmentTipPercentageBinding((ConstraintLayout) rootView,
                tipPercentageFEtCustomTipPercentage, tipPercentageFTvAmountEquivalent,
                tipPercentageFTvExceededPercentageError, tipPercentageFVSeparator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
