/*
 * Turns a View click into a call on the wrapped Listener, passing along the viewId fixed at
 * construction, so one Listener shared by several instances learns which id each click carries.
 */
package com.ixvaza.featureServicespayment.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId, android.view.View view);
    }
}
