/*
 * Turns a view's click into a call on one shared listener, passing the id fixed when this instance
 * was built.
 */
package com.ixvaza.featureCashIn.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The id, not the view, tells the listener which clickable element fired.
        this.listener._internalCallbackOnClick(this.callbackId, view);
    }
}
