/*
 * Turns a View click into a call on Listener and passes the sourceId fixed at construction, so one
 * Listener can tell apart the views that share it.
 */
package com.ixvaza.features.sale.wallet.implementation.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
