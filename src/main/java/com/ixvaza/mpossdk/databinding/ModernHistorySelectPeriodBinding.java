/*
 * Binds the period picker: a ScrollView root holding eight text views and three LinearLayout
 * containers, eleven children in all. inflate builds the tree and delegates to bind; bind looks
 * each child up by resource ID in a fixed order and constructs the binding only when every one is
 * present. The first missing ID ends the search and is reported by name in a NullPointerException,
 * so later children are not checked.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_history_select_period.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernHistorySelectPeriodBinding {
    /**
     * Private; getRoot returns it, and it is the view given to bind, cast to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatTextView custom;

    /**
     * Typed as LinearLayout, so the view with this ID must be one; otherwise the assignment in
     * bind throws ClassCastException rather than returning null.
     */
    @NonNull
    public final LinearLayout customDateLayout;

    @NonNull
    public final AppCompatTextView dateFrom;

    @NonNull
    public final AppCompatTextView dateFromTitle;

    @NonNull
    public final AppCompatTextView dateTo;

    @NonNull
    public final AppCompatTextView dateToTitle;

    @NonNull
    public final LinearLayout fromLayout;

    @NonNull
    public final AppCompatTextView lastMonth;

    @NonNull
    public final AppCompatTextView lastWeek;

    @NonNull
    public final LinearLayout toLayout;

    @NonNull
    public final AppCompatTextView today;

    /**
     * Private, so every instance carries eleven views that bind has already checked for null.
     */
    private ModernHistorySelectPeriodBinding(@NonNull ScrollView rootView,
        @NonNull AppCompatTextView custom, @NonNull LinearLayout customDateLayout,
        @NonNull AppCompatTextView dateFrom, @NonNull AppCompatTextView dateFromTitle,
        @NonNull AppCompatTextView dateTo, @NonNull AppCompatTextView dateToTitle,
        @NonNull LinearLayout fromLayout, @NonNull AppCompatTextView lastMonth,
        @NonNull AppCompatTextView lastWeek, @NonNull LinearLayout toLayout,
        @NonNull AppCompatTextView today) {
        this.rootView = rootView;
        this.custom = custom;
        this.customDateLayout = customDateLayout;
        this.dateFrom = dateFrom;
        this.dateFromTitle = dateFromTitle;
        this.dateTo = dateTo;
        this.dateToTitle = dateToTitle;
        this.fromLayout = fromLayout;
        this.lastMonth = lastMonth;
        this.lastWeek = lastWeek;
        this.toLayout = toLayout;
        this.today = today;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernHistorySelectPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernHistorySelectPeriodBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.modern_history_select_period, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since the root is added
            // to it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernHistorySelectPeriodBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run in the order listed; for example, if custom is present but customDateLayout
        // is not, the block is left with id equal to R.id.customDateLayout and the remaining nine
        // are skipped.
        missingId: {
            id = R.id.custom;
            AppCompatTextView custom = ViewBindings.findChildViewById(rootView, id);
            if (custom == null) {
                break missingId;
            }

            id = R.id.customDateLayout;
            LinearLayout customDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (customDateLayout == null) {
                break missingId;
            }

            // Several IDs use underscores, such as date_from and last_week, while the fields use
            // camel case; binding follows the IDs.
            id = R.id.date_from;
            AppCompatTextView dateFrom = ViewBindings.findChildViewById(rootView, id);
            if (dateFrom == null) {
                break missingId;
            }

            id = R.id.date_from_title;
            AppCompatTextView dateFromTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateFromTitle == null) {
                break missingId;
            }

            id = R.id.date_to;
            AppCompatTextView dateTo = ViewBindings.findChildViewById(rootView, id);
            if (dateTo == null) {
                break missingId;
            }

            id = R.id.date_to_title;
            AppCompatTextView dateToTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateToTitle == null) {
                break missingId;
            }

            id = R.id.from_layout;
            LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromLayout == null) {
                break missingId;
            }

            id = R.id.last_month;
            AppCompatTextView lastMonth = ViewBindings.findChildViewById(rootView, id);
            if (lastMonth == null) {
                break missingId;
            }

            id = R.id.last_week;
            AppCompatTextView lastWeek = ViewBindings.findChildViewById(rootView, id);
            if (lastWeek == null) {
                break missingId;
            }

            id = R.id.to_layout;
            LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
            if (toLayout == null) {
                break missingId;
            }

            id = R.id.today;
            AppCompatTextView today = ViewBindings.findChildViewById(rootView, id);
            if (today == null) {
                break missingId;
            }

            // The ScrollView cast is reached only after all eleven lookups succeed.
            return new ModernHistorySelectPeriodBinding((ScrollView) rootView, custom,
                customDateLayout, dateFrom, dateFromTitle, dateTo, dateToTitle, fromLayout, lastMonth,
                lastWeek, toLayout, today);
        }
        // getResourceName yields the package:type/entry form of the failing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
