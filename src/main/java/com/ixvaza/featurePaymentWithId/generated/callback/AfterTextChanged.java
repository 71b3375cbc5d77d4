/*
 * Adapts the data binding after-text-changed callback to a shared Listener. Each edited Editable
 * is forwarded together with the callbackId fixed at construction, so one listener can serve
 * several text views and tell them apart by that id.
 */
package com.ixvaza.featurePaymentWithId.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener listener;
    final int callbackId;

    public AfterTextChanged(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        listener._internalCallbackAfterTextChanged(callbackId, arg0);
    }

    public interface Listener {

        void _internalCallbackAfterTextChanged(int callbackId, Editable arg0);
    }
}
