package com.ixvaza.profile.generated.callback;

// Forwards a click to the listener together with the id of the bound callback.
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    /**
     * Passed back unchanged on every click, so one listener can tell apart the views it serves.
     */
    final int viewId;
    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View v) {
        listener._internalCallbackOnClick(viewId, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId, android.view.View v);
    }
}
