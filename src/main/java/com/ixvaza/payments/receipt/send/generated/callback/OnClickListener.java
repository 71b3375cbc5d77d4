/*
 * Turns view clicks into numbered callbacks: each instance hands its fixed callbackId and the
 * clicked view to a shared Listener, letting one Listener tell several views apart.
 */
package com.ixvaza.payments.receipt.send.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
