/*
 * Forwards each after-text-changed event to a Listener together with the id fixed at construction,
 * so one listener can serve several watched fields.
 */
package com.ixvaza.payments.receipt.share.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener listener; final int viewId;

    public AfterTextChanged(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
            public void afterTextChanged(Editable arg0) {
        listener._internalCallbackAfterTextChanged(viewId, arg0);
            }
    public interface Listener {
        void _internalCallbackAfterTextChanged(int viewId, Editable arg0);
    }
}
