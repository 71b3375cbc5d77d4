/*
 * Adapts Android's View.OnClickListener to a shared Listener: each instance keeps one viewId and
 * forwards every click, with that id and the clicked view, to _internalCallbackOnClick.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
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
    public void _internalCallbackOnClick(int viewId, android.view.View view);
  }
}
