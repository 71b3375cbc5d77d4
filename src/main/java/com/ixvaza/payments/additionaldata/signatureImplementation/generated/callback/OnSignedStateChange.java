/*
 * Forwards each SignatureView signed-state change, with its signed flag and bitmap, to one shared
 * Listener along with the int id fixed at construction. This lets one handler tell several sources
 * apart.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.generated.callback;

import android.graphics.Bitmap;

import com.ixvaza.view.signatureview.SignatureView;

public final class OnSignedStateChange implements SignatureView.OnSignedStateChange {
    final Listener listener;
    final int id;

    public OnSignedStateChange(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onChange(boolean signed, Bitmap bitmap) {
        listener._internalCallbackOnChange(id, signed, bitmap);
    }

    public interface Listener {
        void _internalCallbackOnChange(int id, boolean signed, Bitmap bitmap);
    }
}
