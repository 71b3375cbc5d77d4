/*
 * Holds references to the views of material_gardazo_layout under a RelativeLayout root. inflate
 * inflates that layout and passes the result to bind. bind looks up the text view, the image
 * button and the tick image by id in that order, then builds the holder with the root as its last
 * field.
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

/**
 * View binding for material_gardazo_layout. The three children are required, so a layout variant
 * without one of them fails in bind rather than on first use.
 */
public final class MaterialGardazoLayoutBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bluetoothDspText;

    @NonNull
    public final ImageButton gardaZoImage;

    @NonNull
    public final ImageView gardaZoTick;

    @NonNull
    public final RelativeLayout gardazoLayout;

    private MaterialGardazoLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bluetoothDspText, @NonNull ImageButton gardaZoImage,
            @NonNull ImageView gardaZoTick, @NonNull RelativeLayout gardazoLayout) {
        this.rootView = rootView;
        this.bluetoothDspText = bluetoothDspText;
        this.gardaZoImage = gardaZoImage;
        this.gardaZoTick = gardaZoTick;
        this.gardazoLayout = gardazoLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialGardazoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialGardazoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. With attachToParent true, the
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.material_gardazo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialGardazoLayoutBinding bind(@NonNull View rootView) {
        // On a missing required view, id holds its id for the error message.
        int id;
        missingId: {
            // Each lookup first stores its id, so the exception after the block can name whichever
            // view is missing.
            id = R.id.bluetooth_dsp_text;
            TextView bluetoothDspText = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothDspText == null) {
                break missingId;
            }

            id = R.id.gardaZoImage;
            ImageButton gardaZoImage = ViewBindings.findChildViewById(rootView, id);
            if (gardaZoImage == null) {
                break missingId;
            }

            id = R.id.gardaZo_tick;
            ImageView gardaZoTick = ViewBindings.findChildViewById(rootView, id);
            if (gardaZoTick == null) {
                break missingId;
            }

            // gardazoLayout is the root cast to RelativeLayout rather than a searched child. Any
            // other root type throws ClassCastException.
            RelativeLayout gardazoLayout = (RelativeLayout) rootView;

            return new MaterialGardazoLayoutBinding((RelativeLayout) rootView, bluetoothDspText,
                    gardaZoImage, gardaZoTick, gardazoLayout);
        }
        // getResourceName converts the id of the first missing view into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
