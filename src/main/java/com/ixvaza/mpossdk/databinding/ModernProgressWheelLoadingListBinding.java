/*
 * Binds a small layout whose RelativeLayout root contains a single ProgressBar, exposing that bar
 * as a field. inflate builds the view and passes it to bind, which looks the bar up by ID and
 * throws a NullPointerException naming that ID if it is absent.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_progress_wheel_loading_list.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernProgressWheelLoadingListBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar adapterProgressWheelMore;

    /**
     * Private, so the bar held here has always passed bind's null check.
     */
    private ModernProgressWheelLoadingListBinding(@NonNull RelativeLayout rootView,
        @NonNull ProgressBar adapterProgressWheelMore) {
        this.rootView = rootView;
        this.adapterProgressWheelMore = adapterProgressWheelMore;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernProgressWheelLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernProgressWheelLoadingListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies the root's layout parameters; if attachToParent is true it must
        // be non-null for the addView call.
        View root = inflater.inflate(R.layout.modern_progress_wheel_loading_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernProgressWheelLoadingListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // With a single lookup, the error path below always runs with id equal to
        // R.id.adapterProgressWheelMore.
        missingId: {
            id = R.id.adapterProgressWheelMore;
            ProgressBar adapterProgressWheelMore = ViewBindings.findChildViewById(rootView, id);
            if (adapterProgressWheelMore == null) {
                break missingId;
            }

            // Cast only after the bar is found; a root of another type fails with
            // ClassCastException.
            return new ModernProgressWheelLoadingListBinding((RelativeLayout) rootView,
                adapterProgressWheelMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
