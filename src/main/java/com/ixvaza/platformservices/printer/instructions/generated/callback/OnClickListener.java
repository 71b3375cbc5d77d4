/*
 * Turns a view click into a call on one shared Listener method: each instance keeps a fixed int id
 * and passes that id and the clicked view to the Listener.
 */
package com.ixvaza.platformservices.printer.instructions.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    /**
     * Set once in the constructor and passed back unchanged on every click.
     */
    final int clickId;

    public interface Listener {
        void _internalCallbackOnClick(int clickId, android.view.View callbackArg_0);
    }

    public OnClickListener(Listener listener, int clickId) {
        this.listener = listener;
        this.clickId = clickId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        listener._internalCallbackOnClick(clickId, callbackArg_0);
    }
}
