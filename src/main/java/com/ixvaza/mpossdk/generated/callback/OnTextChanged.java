package com.ixvaza.mpossdk.generated.callback;

public final class OnTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {

    // listener field -> a class which implements the interface with the annotated abstract method
    final Listener listener;
    // variable to store the callback identifier.
    final int callbackId;
    // constructor for the class to set the local fields.
    public OnTextChanged(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
         // Forwards the text and the three int arguments untouched, adding callbackId so one
         // listener can serve several bound text fields.
         listener._internalCallbackOnTextChanged(callbackId, arg0, arg1, arg2, arg3);
    }

    // An interface with abstract method declaration similar to the original interface method which needs to be bind.
    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence arg0, int arg1, int arg2, int arg3);
    }
}
