/*
 * Holds typed references to the two text views of the no-results sub-layout, which the history
 * list binding embeds and binds by passing the embedded view to bind. inflate creates the root and
 * delegates to bind; bind checks both IDs in order and throws a NullPointerException naming the
 * first one not found.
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
 * This class provides access to the layout file modern_history_search_no_result.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernHistorySearchNoResultBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchTransactionNotFoundTip;

    /**
     * Distinct from transactionsNotFound in the list layout binding: the IDs differ in letter
     * case, so they are separate resources and separate fields.
     */
    @NonNull
    public final TextView transactionsNotfound;

    /**
     * Private, so only bind, after both lookups succeed, creates instances.
     */
    private ModernHistorySearchNoResultBinding(@NonNull LinearLayout rootView,
        @NonNull TextView searchTransactionNotFoundTip, @NonNull TextView transactionsNotfound) {
        this.rootView = rootView;
        this.searchTransactionNotFoundTip = searchTransactionNotFoundTip;
        this.transactionsNotfound = transactionsNotfound;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernHistorySearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernHistorySearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Root layout parameters come from parent if one is given; attaching, when asked, happens
        // on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.modern_history_search_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernHistorySearchNoResultBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.searchTransactionNotFoundTip;
            TextView searchTransactionNotFoundTip = ViewBindings.findChildViewById(rootView, id);
            if (searchTransactionNotFoundTip == null) {
                break missingId;
            }

            id = R.id.transactionsNotfound;
            TextView transactionsNotfound = ViewBindings.findChildViewById(rootView, id);
            if (transactionsNotfound == null) {
                break missingId;
            }

            // The LinearLayout cast is reached only once both children are found.
            return new ModernHistorySearchNoResultBinding((LinearLayout) rootView,
                searchTransactionNotFoundTip, transactionsNotfound);
        }
        // id here is whichever lookup broke the block, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
