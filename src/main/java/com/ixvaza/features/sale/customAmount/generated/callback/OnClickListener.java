/*
 * Adapts Android's click interface to a shared Listener. Each instance holds one fixed viewId and
 * passes it along with the clicked view, so one listener can serve many views.
 */
package com.ixvaza.features.sale.customAmount.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final int viewId;

    final Listener listener;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId, View view);
    }

    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewId, view);
    }
}
