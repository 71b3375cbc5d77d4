/*
 * Adapts a platform View.OnClickListener to the Listener interface. Each click is forwarded
 * together with the sourceId fixed at construction, so one Listener can serve several views and
 * tell them apart.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.generated.callback;

import android.view.View;

import androidx.annotation.Nullable;

public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnClickListener(@Nullable Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public final void onClick(android.view.View view) {
    this.mListener._internalCallbackOnClick(this.mSourceId, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0);
  }
}
