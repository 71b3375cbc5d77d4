/*
 * Holds direct references to the views of material_drd50_layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes it to bind, which looks up each required child by id and
 * throws if one is absent. The root is exposed twice, as getRoot and as drd50Layout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialDrd50LayoutBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioText;

    @NonNull
    public final ImageButton drd50Image;

    @NonNull
    public final RelativeLayout drd50Layout;

    @NonNull
    public final ImageView drdTick;

    private MaterialDrd50LayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView audioText, @NonNull ImageButton drd50Image,
            @NonNull RelativeLayout drd50Layout, @NonNull ImageView drdTick) {
        this.rootView = rootView;
        this.audioText = audioText;
        this.drd50Image = drd50Image;
        this.drd50Layout = drd50Layout;
        this.drdTick = drdTick;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialDrd50LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialDrd50LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can produce matching layout params; attaching
        // happens separately. With attachToParent true, parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.material_drd50_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialDrd50LayoutBinding bind(@NonNull View rootView) {
        // On a missing required view, id holds its id for the error message.
        int id;
        // Lookups run in field order, so the error names the first missing id. The root cast
        // throws ClassCastException if the root is not a RelativeLayout.
        missingId: {
            id = R.id.audio_text;
            TextView audioText = ViewBindings.findChildViewById(rootView, id);
            if (audioText == null) {
                break missingId;
            }

            id = R.id.drd50Image;
            ImageButton drd50Image = ViewBindings.findChildViewById(rootView, id);
            if (drd50Image == null) {
                break missingId;
            }

            RelativeLayout drd50Layout = (RelativeLayout) rootView;

            id = R.id.drd_tick;
            ImageView drdTick = ViewBindings.findChildViewById(rootView, id);
            if (drdTick == null) {
                break missingId;
            }

            return new MaterialDrd50LayoutBinding((RelativeLayout) rootView, audioText, drd50Image,
                    drd50Layout, drdTick);
        }
        // getResourceName turns the numeric id held in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
