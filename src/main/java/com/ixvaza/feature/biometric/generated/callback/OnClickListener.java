/*
 * Turns a platform view click into a call on a shared Listener, tagging the click with the integer
 * id fixed at construction.
 */
package com.ixvaza.feature.biometric.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;

    /**
     * Lets one Listener tell its click sources apart.
     */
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
