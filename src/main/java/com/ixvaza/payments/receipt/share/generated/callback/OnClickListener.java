/*
 * Turns a view click into a call on a Listener that carries the id fixed at construction, letting
 * one listener handle several clickable views.
 */
package com.ixvaza.payments.receipt.share.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener listener; final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
            public void onClick(View arg0) {
        listener._internalCallbackOnClick(viewId, arg0);
            }
    public interface Listener {
        void _internalCallbackOnClick(int viewId, View arg0);
    }
}
