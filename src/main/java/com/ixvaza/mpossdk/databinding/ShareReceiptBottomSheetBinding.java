/*
 * Holds typed references into the share-receipt bottom sheet layout: its root, a RecyclerView and
 * a title TextView. The inflate overloads inflate that layout and hand the root to bind. bind
 * looks up the two children by id and throws if either is missing.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class ShareReceiptBottomSheetBinding {
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind takes it straight from the passed view
     * rather than looking up a child, so the two fields always point at one view.
     */
    public final ConstraintLayout sendReceiptBottomSheet;

    public final RecyclerView shareReceiptBsdRvMethods;

    public final TextView title;

    private ShareReceiptBottomSheetBinding(ConstraintLayout rootView,
            ConstraintLayout sendReceiptBottomSheet,
            RecyclerView shareReceiptBsdRvMethods, TextView title) {
        this.rootView = rootView;
        this.sendReceiptBottomSheet = sendReceiptBottomSheet;
        this.shareReceiptBsdRvMethods = shareReceiptBsdRvMethods;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShareReceiptBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareReceiptBottomSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_receipt_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareReceiptBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            // The root needs no lookup, so only the RecyclerView and the title can reach the
            // missing-id path. A root that is not a ConstraintLayout fails here with
            // ClassCastException before any lookup runs.
            ConstraintLayout sendReceiptBottomSheet = (ConstraintLayout) rootView;

            id = R.id.shareReceiptBsd_rv_methods;
            RecyclerView shareReceiptBsdRvMethods = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shareReceiptBsdRvMethods == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ShareReceiptBottomSheetBinding((ConstraintLayout) rootView,
                    sendReceiptBottomSheet, shareReceiptBsdRvMethods, title);
        }
        // This is reached only through break, and id then holds the failed lookup: R.id.title if
        // the RecyclerView was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
