/*
 * Holds the views of material_feedback_fragment: a RecyclerView named feedbackList and an
 * AppCompatTextView, under a FrameLayout root that is also exposed as mainFrame. bind checks both
 * children by id and builds the holder, while inflate inflates the layout first and then calls
 * bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialFeedbackFragmentBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView feedbackList;

    @NonNull
    public final FrameLayout mainFrame;

    @NonNull
    public final AppCompatTextView textViewNoComments;

    private MaterialFeedbackFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView feedbackList, @NonNull FrameLayout mainFrame,
            @NonNull AppCompatTextView textViewNoComments) {
        this.rootView = rootView;
        this.feedbackList = feedbackList;
        this.mainFrame = mainFrame;
        this.textViewNoComments = textViewNoComments;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. With attachToParent true, parent
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.material_feedback_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialFeedbackFragmentBinding bind(@NonNull View rootView) {
        // On a missing required view, id holds its id for the error message.
        int id;
        // The id variable is set before each lookup, so when one fails the exception names that
        // child. The RecyclerView is checked first, then the text view.
        missingId: {
            id = R.id.feedbackList;
            RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
            if (feedbackList == null) {
                break missingId;
            }

            // The root is cast, not searched for, so it must be a FrameLayout or a
            // ClassCastException is thrown here.
            FrameLayout mainFrame = (FrameLayout) rootView;

            id = R.id.textViewNoComments;
            AppCompatTextView textViewNoComments = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoComments == null) {
                break missingId;
            }

            return new MaterialFeedbackFragmentBinding((FrameLayout) rootView, feedbackList,
                    mainFrame, textViewNoComments);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
