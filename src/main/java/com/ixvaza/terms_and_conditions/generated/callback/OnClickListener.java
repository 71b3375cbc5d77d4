/*
 * Wraps a click so that one shared Listener receives every click together with the fixed integer
 * id given at construction, letting one handler serve several views.
 */
package com.ixvaza.terms_and_conditions.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mClickId;

    public OnClickListener(Listener listener, int clickId) {
        this.mListener = listener;
        this.mClickId = clickId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mClickId, view);
    }

    public static interface Listener {
        void _internalCallbackOnClick(int mClickId, android.view.View mView);
    }
}
