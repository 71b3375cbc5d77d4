/*
 * Adapts a view click into a call on one shared Listener, passing the int id fixed at
 * construction. A single handler can then serve many views and tell them apart by that id.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int id;

    public OnClickListener(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(id, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int id, View view);
    }
}
