/*
 * Adapts the platform click callback to a shared Listener: each instance holds the view id fixed
 * at construction and passes it along with the clicked view, so one handler can dispatch clicks
 * from many views.
 */
package com.ixvaza.featureReaderConfig.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int viewId;

    public interface Listener {
        void _internalCallbackOnClick(int viewId, android.view.View view);
    }

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewId, view);
    }
}
