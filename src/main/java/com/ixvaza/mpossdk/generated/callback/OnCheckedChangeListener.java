package com.ixvaza.mpossdk.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    // listener field -> a class which implements the interface with the annotated abstract method
    final Listener listener;
    // variable to store the callback identifier.
    final int callbackId;
    // constructor for the class to set the local fields.
    public OnCheckedChangeListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
         // Forwards the button and its new checked state unchanged, tagged with callbackId so one
         // listener can route several bound views.
         listener._internalCallbackOnCheckedChanged(callbackId, arg0, arg1);
    }

    // An interface with abstract method declaration similar to the original interface method which needs to be bind.
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton arg0, boolean arg1);
    }
}
