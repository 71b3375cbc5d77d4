/*
 * Routes a view click to a shared Listener along with the integer id fixed at construction, so one
 * Listener can serve many views and tell them apart by that id.
 */
package com.ixvaza.onboarding.internetconnection.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mCallbackId;

    public OnClickListener(Listener listener, int callbackId) {
        mListener = listener;
        mCallbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mCallbackId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
