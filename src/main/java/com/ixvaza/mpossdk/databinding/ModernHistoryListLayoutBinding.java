/*
 * Binds the history list screen, whose FrameLayout root doubles as the frameContainer field and
 * holds a RecyclerView, a button, two LinearLayouts, a text view and two embedded sub-layouts. The
 * sub-layouts are not exposed as plain views: bind finds each by ID and hands it to the matching
 * nested binding's bind, so their own children are checked as well. inflate builds the tree and
 * delegates to bind; lookups run in a fixed order and stop at the first missing ID, and a failure
 * inside a nested bind propagates out unchanged, naming the nested view's ID.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_history_list_layout.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernHistoryListLayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the root rather than a separate child; bind obtains it by casting the root,
     * not by ID lookup.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView historyListView;

    @NonNull
    public final AppCompatButton historySelectorButton;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Nested binding, built by bind from the embedded view, through which that sub-layout's two
     * text views are reached.
     */
    @NonNull
    public final ModernHistorySearchNoResultBinding noResultFoundLayout;

    @NonNull
    public final LinearLayout selectorButtonContainer;

    @NonNull
    public final ModernHistoryOnStartSearchLayoutBinding startSearchLayout;

    @NonNull
    public final AppCompatTextView transactionsNotFound;

    private ModernHistoryListLayoutBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout frameContainer, @NonNull RecyclerView historyListView,
        @NonNull AppCompatButton historySelectorButton, @NonNull LinearLayout mainLayout,
        @NonNull ModernHistorySearchNoResultBinding noResultFoundLayout,
        @NonNull LinearLayout selectorButtonContainer,
        @NonNull ModernHistoryOnStartSearchLayoutBinding startSearchLayout,
        @NonNull AppCompatTextView transactionsNotFound) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.historyListView = historyListView;
        this.historySelectorButton = historySelectorButton;
        this.mainLayout = mainLayout;
        this.noResultFoundLayout = noResultFoundLayout;
        this.selectorButtonContainer = selectorButtonContainer;
        this.startSearchLayout = startSearchLayout;
        this.transactionsNotFound = transactionsNotFound;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernHistoryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernHistoryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root pick up suitable layout parameters while the attach is
        // deferred to the next step; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.modern_history_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernHistoryListLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException ahead of any missing-ID report.
            FrameLayout frameContainer = (FrameLayout) rootView;

            id = R.id.historyListView;
            RecyclerView historyListView = ViewBindings.findChildViewById(rootView, id);
            if (historyListView == null) {
                break missingId;
            }

            id = R.id.historySelectorButton;
            AppCompatButton historySelectorButton = ViewBindings.findChildViewById(rootView, id);
            if (historySelectorButton == null) {
                break missingId;
            }

            // The field name differs from the ID main_layout; binding follows the resource ID, not
            // the field name.
            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.noResultFoundLayout;
            View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (noResultFoundLayout == null) {
                break missingId;
            }
            // The nested bind checks the sub-layout's own children; if one of them is missing, its
            // NullPointerException names that inner ID rather than noResultFoundLayout, and this
            // method's error path is skipped.
            ModernHistorySearchNoResultBinding binding_noResultFoundLayout = ModernHistorySearchNoResultBinding.bind(noResultFoundLayout);

            id = R.id.selectorButtonContainer;
            LinearLayout selectorButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectorButtonContainer == null) {
                break missingId;
            }

            id = R.id.startSearchLayout;
            View startSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (startSearchLayout == null) {
                break missingId;
            }
            ModernHistoryOnStartSearchLayoutBinding binding_startSearchLayout = ModernHistoryOnStartSearchLayoutBinding.bind(startSearchLayout);

            id = R.id.transactionsNotFound;
            AppCompatTextView transactionsNotFound = ViewBindings.findChildViewById(rootView, id);
            if (transactionsNotFound == null) {
                break missingId;
            }

            // rootView is passed twice, as the private root and as frameContainer, so both refer
            // to one view.
            return new ModernHistoryListLayoutBinding((FrameLayout) rootView, frameContainer,
                historyListView, historySelectorButton, mainLayout, binding_noResultFoundLayout,
                selectorButtonContainer, binding_startSearchLayout, transactionsNotFound);
        }
        // Reached only through a break, with id set to the last ID tried; getResourceName gives
        // its readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
