/*
 * Gives typed access to a history list row: the root ConstraintLayout plus eight named children,
 * which are three text views, two image views and three plain views. Both inflate overloads build
 * the row from its layout resource and then pass the root to bind, which can also be called
 * directly on a row inflated elsewhere. bind fetches the children by ID in a fixed order and
 * constructs the binding only when every one is found; the first absent child stops the search and
 * is reported by resource name in a NullPointerException.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_history_list_item.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernHistoryListItemBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view object that was passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView amount;

    @NonNull
    public final AppCompatImageView cancellation;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView operationImage;

    @NonNull
    public final View space;

    @NonNull
    public final View space2;

    /**
     * Private, so instances come only from bind, directly or via inflate, and therefore only after
     * every child lookup has succeeded.
     */
    private ModernHistoryListItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView amount, @NonNull AppCompatImageView cancellation,
        @NonNull AppCompatTextView date, @NonNull AppCompatTextView description,
        @NonNull View divider, @NonNull AppCompatImageView operationImage, @NonNull View space,
        @NonNull View space2) {
        this.rootView = rootView;
        this.amount = amount;
        this.cancellation = cancellation;
        this.date = date;
        this.description = description;
        this.divider = divider;
        this.operationImage = operationImage;
        this.space = space;
        this.space2 = space2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes are not resolved against any
     * container.
     */
    @NonNull
    public static ModernHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies the layout parameters for the root, but attaching is
        // left to the step below; with attachToParent true, parent must be non-null because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.modern_history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernHistoryListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break leaves this block with id still holding the ID that failed; for example, if
        // amount and cancellation are found but date is not, the error path below runs with id
        // equal to R.id.date and the later children are never looked up.
        missingId: {
            id = R.id.amount;
            AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.cancellation;
            AppCompatImageView cancellation = ViewBindings.findChildViewById(rootView, id);
            if (cancellation == null) {
                break missingId;
            }

            id = R.id.date;
            AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.operationImage;
            AppCompatImageView operationImage = ViewBindings.findChildViewById(rootView, id);
            if (operationImage == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space2;
            View space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            // The cast is reached only after all eight lookups succeed; a root that is not a
            // ConstraintLayout then fails with ClassCastException instead of a missing-ID error.
            return new ModernHistoryListItemBinding((ConstraintLayout) rootView, amount,
                cancellation, date, description, divider, operationImage, space, space2);
        }
        // getResourceName turns the numeric ID into the package:type/entry form, so the message
        // ends with a readable name such as id/date rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
