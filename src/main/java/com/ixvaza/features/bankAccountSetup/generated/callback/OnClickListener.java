/*
 * Turns an Android view click into a call on a shared listener, passing the viewId fixed at
 * construction plus the clicked view, so one listener can route clicks from many sources by id.
 */
package com.ixvaza.features.bankAccountSetup.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener listener;

  final int viewId;

  public OnClickListener(Listener listener, int viewId) {
    this.listener = listener;
    this.viewId = viewId;
  }

  @Override
  public void onClick(android.view.View view) {
    this.listener._internalCallbackOnClick(this.viewId, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, android.view.View view);
  }
}
