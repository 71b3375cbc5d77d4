/*
 * Wraps material_empty_layout: a FrameLayout root holding a fragment container and an included
 * toolbar. bind requires both children and wraps the toolbar view in its own
 * MaterialToolbarBinding, so callers reach the toolbar's children through toolbar.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.R;

public final class MaterialEmptyLayoutBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout mainFrame;

    @NonNull
    public final MaterialToolbarBinding toolbar;

    private MaterialEmptyLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainFrame,
            @NonNull MaterialToolbarBinding toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.mainFrame = mainFrame;
        this.toolbar = toolbar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; with attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.material_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialEmptyLayoutBinding bind(@NonNull View rootView) {
        // On a missing required view, id holds its id for the error message.
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // mainFrame is the root itself, so it and getRoot return the same FrameLayout.
            FrameLayout mainFrame = (FrameLayout) rootView;

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included view is bound through its own binding class. Any exception from that
            // call propagates unchanged, because only the missingId block here builds an error
            // message.
            MaterialToolbarBinding binding_toolbar = MaterialToolbarBinding.bind(toolbar);

            return new MaterialEmptyLayoutBinding((FrameLayout) rootView, fragmentContainer,
                    mainFrame, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
