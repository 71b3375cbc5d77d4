/*
 * Binds the fragment_tip layout, whose root is a ScrollView, to fifteen typed child views: a
 * payment button, two ConstraintLayout sections, a progress bar, two RecyclerViews and nine
 * MaterialTextViews. inflate creates the tree and passes it to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind finds the children one at a time in a fixed order
 * and returns a binding only when every one is present. So the private constructor never receives
 * a null view, and every public field stays set for the object's life.
 */
package com.ixvaza.featureSocialTip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureSocialTip.R;
import com.ixvaza.features.sale.views.PaymentButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTipBinding {
    /**
     * Root of the tree. It is typed as ScrollView because bind casts the inflated root to that
     * type.
     */
    private final ScrollView rootView;

    /**
     * A PaymentButton from com.ixvaza.features.sale.views. The cast in bind requires the layout
     * to use that class for this id.
     */
    public final PaymentButton tipFBtnPayment;

    public final ConstraintLayout tipFClResume;

    public final ConstraintLayout tipFClShowTaxDetail;

    public final ProgressBar tipFPbLoader;

    /**
     * Found by id only. This class sets no adapter or layout manager on either RecyclerView.
     */
    public final RecyclerView tipFRvTaxDetail;

    public final RecyclerView tipFRvTip;

    public final MaterialTextView tipFTvAmount;

    public final MaterialTextView tipFTvAmountLabel;

    public final MaterialTextView tipFTvPersonalizeTip;

    public final MaterialTextView tipFTvSubtotalLabel;

    public final MaterialTextView tipFTvTaxes;

    public final MaterialTextView tipFTvTaxesLabel;

    public final MaterialTextView tipFTvTip;

    public final MaterialTextView tipFTvTipLabel;

    public final MaterialTextView tipFTvTipTitleLabel;

    private FragmentTipBinding(ScrollView rootView, PaymentButton tipFBtnPayment,
            ConstraintLayout tipFClResume, ConstraintLayout tipFClShowTaxDetail,
            ProgressBar tipFPbLoader, RecyclerView tipFRvTaxDetail, RecyclerView tipFRvTip,
            MaterialTextView tipFTvAmount, MaterialTextView tipFTvAmountLabel,
            MaterialTextView tipFTvPersonalizeTip, MaterialTextView tipFTvSubtotalLabel,
            MaterialTextView tipFTvTaxes, MaterialTextView tipFTvTaxesLabel,
            MaterialTextView tipFTvTip, MaterialTextView tipFTvTipLabel,
            MaterialTextView tipFTvTipTitleLabel) {
        this.rootView = rootView;
        this.tipFBtnPayment = tipFBtnPayment;
        this.tipFClResume = tipFClResume;
        this.tipFClShowTaxDetail = tipFClShowTaxDetail;
        this.tipFPbLoader = tipFPbLoader;
        this.tipFRvTaxDetail = tipFRvTaxDetail;
        this.tipFRvTip = tipFRvTip;
        this.tipFTvAmount = tipFTvAmount;
        this.tipFTvAmountLabel = tipFTvAmountLabel;
        this.tipFTvPersonalizeTip = tipFTvPersonalizeTip;
        this.tipFTvSubtotalLabel = tipFTvSubtotalLabel;
        this.tipFTvTaxes = tipFTvTaxes;
        this.tipFTvTaxesLabel = tipFTvTaxesLabel;
        this.tipFTvTip = tipFTvTip;
        this.tipFTvTipLabel = tipFTvTipLabel;
        this.tipFTvTipTitleLabel = tipFTvTipTitleLabel;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. The following addView
        // does the attaching and needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTipBinding bind(View rootView) {
        int id;
        // The labeled block replaces fifteen separate throws. Each lookup stores its id before
        // testing, so breaking out leaves id naming the missing view. For instance, if the button,
        // both ConstraintLayouts and the progress bar are found but tipF_rv_taxDetail is absent,
        // the fifth lookup breaks, the exception reports that id, and no later lookups run.
        missingId: {
            id = R.id.tipF_btn_payment;
            // When a view exists under this id but is of another class, the cast to PaymentButton
            // throws ClassCastException, not the NullPointerException below.
            PaymentButton tipFBtnPayment = (PaymentButton) ViewBindings.findChildViewById(rootView, id);
            if (tipFBtnPayment == null) {
                break missingId;
            }

            id = R.id.tipF_cl_resume;
            ConstraintLayout tipFClResume = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tipFClResume == null) {
                break missingId;
            }

            id = R.id.tipF_cl_showTaxDetail;
            ConstraintLayout tipFClShowTaxDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tipFClShowTaxDetail == null) {
                break missingId;
            }

            id = R.id.tipF_pb_loader;
            // The cast is to the framework ProgressBar, so a subclass declared in the layout also
            // passes.
            ProgressBar tipFPbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (tipFPbLoader == null) {
                break missingId;
            }

            id = R.id.tipF_rv_taxDetail;
            RecyclerView tipFRvTaxDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tipFRvTaxDetail == null) {
                break missingId;
            }

            id = R.id.tipF_rv_tip;
            RecyclerView tipFRvTip = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tipFRvTip == null) {
                break missingId;
            }

            id = R.id.tipF_tv_amount;
            // The nine text views below share one check pattern. Changing their order changes only
            // which missing id is reported first, not the result when all of them exist.
            MaterialTextView tipFTvAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvAmount == null) {
                break missingId;
            }

            id = R.id.tipF_tv_amountLabel;
            MaterialTextView tipFTvAmountLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tipF_tv_personalizeTip;
            MaterialTextView tipFTvPersonalizeTip = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvPersonalizeTip == null) {
                break missingId;
            }

            id = R.id.tipF_tv_subtotalLabel;
            MaterialTextView tipFTvSubtotalLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvSubtotalLabel == null) {
                break missingId;
            }

            id = R.id.tipF_tv_taxes;
            MaterialTextView tipFTvTaxes = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvTaxes == null) {
                break missingId;
            }

            id = R.id.tipF_tv_taxesLabel;
            MaterialTextView tipFTvTaxesLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvTaxesLabel == null) {
                break missingId;
            }

            id = R.id.tipF_tv_tip;
            MaterialTextView tipFTvTip = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvTip == null) {
                break missingId;
            }

            id = R.id.tipF_tv_tipLabel;
            MaterialTextView tipFTvTipLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvTipLabel == null) {
                break missingId;
            }

            id = R.id.tipF_tv_tipTitleLabel;
            MaterialTextView tipFTvTipTitleLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFTvTipTitleLabel == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed. The arguments must follow the
            // constructor's parameter order, and Java checks only their types. Many of them share
            // MaterialTextView, so swapping two would silently put views in the wrong fields.
            return new FragmentTipBinding((ScrollView) rootView, tipFBtnPayment, tipFClResume,
                tipFClShowTaxDetail, tipFPbLoader, tipFRvTaxDetail, tipFRvTip, tipFTvAmount,
                tipFTvAmountLabel, tipFTvPersonalizeTip, tipFTvSubtotalLabel, tipFTvTaxes,
                tipFTvTaxesLabel, tipFTvTip, tipFTvTipLabel, tipFTvTipTitleLabel);
        }
        // getResourceName turns the int id back into its name for the message. It runs only on the
        // failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
