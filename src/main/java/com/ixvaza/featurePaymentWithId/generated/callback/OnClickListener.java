/*
 * Turns each View click into a call on the shared Listener, passing the clicked view and the
 * callbackId fixed at construction, so one listener can handle several views.
 */
package com.ixvaza.featurePaymentWithId.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View arg0) {
        listener._internalCallbackOnClick(callbackId, arg0);
    }

    public interface Listener {

        void _internalCallbackOnClick(int callbackId, View arg0);
    }
}
