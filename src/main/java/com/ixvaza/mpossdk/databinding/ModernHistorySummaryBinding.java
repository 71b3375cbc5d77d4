/*
 * Gives typed access to a summary block: a LinearLayout root with three text views. inflate builds
 * the layout and passes the root to bind, which can also be used on an existing view; bind looks
 * up the three children by ID in order and builds the binding only if all are found, otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_history_summary.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernHistorySummaryBinding {
    /**
     * Private root, returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView operationsCount;

    @NonNull
    public final AppCompatTextView totalAmount;

    @NonNull
    public final AppCompatTextView totalText;

    /**
     * Private, so instances exist only after bind's null checks pass.
     */
    private ModernHistorySummaryBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatTextView operationsCount, @NonNull AppCompatTextView totalAmount,
        @NonNull AppCompatTextView totalText) {
        this.rootView = rootView;
        this.operationsCount = operationsCount;
        this.totalAmount = totalAmount;
        this.totalText = totalText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.modern_history_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernHistorySummaryBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // If operationsCount is found but totalAmount is not, the block is left with id equal to
        // R.id.totalAmount and totalText is never looked up.
        missingId: {
            id = R.id.operationsCount;
            AppCompatTextView operationsCount = ViewBindings.findChildViewById(rootView, id);
            if (operationsCount == null) {
                break missingId;
            }

            id = R.id.totalAmount;
            AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.totalText;
            AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; a non-LinearLayout root then fails with
            // ClassCastException.
            return new ModernHistorySummaryBinding((LinearLayout) rootView, operationsCount,
                totalAmount, totalText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
