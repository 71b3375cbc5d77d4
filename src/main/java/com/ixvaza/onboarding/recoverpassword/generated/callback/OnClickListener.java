/*
 * Turns an Android view click into a Listener call. Each instance stores one index and passes it,
 * with the clicked view, to _internalCallbackOnClick, so a single Listener can tell many views
 * apart.
 */
package com.ixvaza.onboarding.recoverpassword.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int index;

    public OnClickListener(Listener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View v) {
        listener._internalCallbackOnClick(index, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int index, android.view.View v);
    }
}
