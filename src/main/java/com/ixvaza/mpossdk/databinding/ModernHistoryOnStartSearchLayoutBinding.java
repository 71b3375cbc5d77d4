/*
 * Holds typed references to the two text views of the start-search sub-layout; the history list
 * binding reaches them by passing the embedded view to bind. Instances come either from inflate,
 * which hands the new root to bind, or from bind on an existing view, and bind checks both IDs
 * before building the object.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_history_on_start_search_layout.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernHistoryOnStartSearchLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchTransaction;

    @NonNull
    public final TextView searchTransactionTip;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private ModernHistoryOnStartSearchLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull TextView searchTransaction, @NonNull TextView searchTransactionTip) {
        this.rootView = rootView;
        this.searchTransaction = searchTransaction;
        this.searchTransactionTip = searchTransactionTip;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernHistoryOnStartSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernHistoryOnStartSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since the root is added to it by
        // addView right after inflation.
        View root = inflater.inflate(R.layout.modern_history_on_start_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernHistoryOnStartSearchLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // searchTransaction is checked first, so if both views are absent, its ID is the one left
        // in id and reported.
        missingId: {
            id = R.id.searchTransaction;
            TextView searchTransaction = ViewBindings.findChildViewById(rootView, id);
            if (searchTransaction == null) {
                break missingId;
            }

            id = R.id.searchTransactionTip;
            TextView searchTransactionTip = ViewBindings.findChildViewById(rootView, id);
            if (searchTransactionTip == null) {
                break missingId;
            }

            // Cast only after both lookups succeed; a root that is not a LinearLayout fails here
            // with ClassCastException.
            return new ModernHistoryOnStartSearchLayoutBinding((LinearLayout) rootView,
                searchTransaction, searchTransactionTip);
        }
        // Resolves the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
