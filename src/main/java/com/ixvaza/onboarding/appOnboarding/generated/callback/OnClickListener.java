/*
 * Turns a View click into a call on a shared Listener, passing the callbackId fixed at
 * construction so one listener object can tell many clickable views apart.
 */
package com.ixvaza.onboarding.appOnboarding.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public OnClickListener (Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }

    public static interface Listener {
        public void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
