/*
 * Holds the views of material_feedback_list_item: a LinearLayout root with an image, a separator
 * and three text views. bind looks up five children by id in a fixed order and throws on the first
 * one missing. The root is exposed both as getRoot and as itemLayout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialFeedbackListItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewItem;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView textViewComent;

    @NonNull
    public final AppCompatTextView textViewDate;

    @NonNull
    public final AppCompatTextView textViewTitle;

    private MaterialFeedbackListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewItem, @NonNull LinearLayout itemLayout,
            @NonNull View separator, @NonNull TextView textViewComent,
            @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewItem = imageViewItem;
        this.itemLayout = itemLayout;
        this.separator = separator;
        this.textViewComent = textViewComent;
        this.textViewDate = textViewDate;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by the next step, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.material_feedback_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialFeedbackListItemBinding bind(@NonNull View rootView) {
        // On a missing required view, id holds its id for the error message.
        int id;
        missingId: {
            id = R.id.imageViewItem;
            ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
            if (imageViewItem == null) {
                break missingId;
            }

            // itemLayout is the root cast to LinearLayout, so it is the same object that getRoot
            // returns.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.separator;
            // Typed as plain View, so a view of any class with this id passes.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.textViewComent;
            // This slot accepts any TextView. The date and title slots need AppCompatTextView, and
            // a plain TextView with one of those ids would throw ClassCastException at the
            // assignment.
            TextView textViewComent = ViewBindings.findChildViewById(rootView, id);
            if (textViewComent == null) {
                break missingId;
            }

            id = R.id.textViewDate;
            AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new MaterialFeedbackListItemBinding((LinearLayout) rootView, imageViewItem,
                    itemLayout, separator, textViewComent, textViewDate, textViewTitle);
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
