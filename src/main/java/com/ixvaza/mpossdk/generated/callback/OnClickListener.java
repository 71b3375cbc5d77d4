package com.ixvaza.mpossdk.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    // listener field -> a class which implements the interface with the annotated abstract method
    final Listener listener;
    // variable to store the callback identifier.
    final int callbackId;
    // constructor for the class to set the local fields.
    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View arg0) {
         // Passes the clicked view on with callbackId so a single listener can tell which bound
         // view fired.
         listener._internalCallbackOnClick(callbackId, arg0);
    }

    // An interface with abstract method declaration similar to the original interface method which needs to be bind.
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View arg0);
    }
}
