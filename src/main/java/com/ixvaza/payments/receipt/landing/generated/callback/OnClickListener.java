package com.ixvaza.payments.receipt.landing.generated.callback;

/**
 * A callback to notify a client that an item in the view was clicked.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    /**
     * Identifies which view was clicked. One listener class serves every click target, and the
     * receiver switches on this id.
     */
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View v) {
        // The clicked view is passed along, but the id alone selects the action.
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    /**
     * A callback to notify a client that an item in a view was clicked.
     */
    public interface Listener {
        /**
         * The click callback method, where the source ID of the view which was clicked is
         * provided.
         *
         * @param sourceId The source ID of the view that was clicked.
         * @param callbackArg_0 The view that was clicked.
         */
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
