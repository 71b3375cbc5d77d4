/*
 * Wraps the content_social_tip layout, whose only exposed view is its ConstraintLayout root.
 * inflate builds the tree and passes it to bind.
 */
package com.ixvaza.featureSocialTip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.featureSocialTip.R;

public final class ContentSocialTipBinding {
    private final ConstraintLayout rootView;

    private ContentSocialTipBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentSocialTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentSocialTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. addView runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.content_social_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentSocialTipBinding bind(View root) {
        // Binding looks up no children, so the only checks are this null test and the
        // ConstraintLayout cast. The cast throws ClassCastException for any other root type.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new ContentSocialTipBinding((ConstraintLayout) root);
    }
}
