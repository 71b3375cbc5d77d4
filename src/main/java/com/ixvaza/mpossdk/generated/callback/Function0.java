package com.ixvaza.mpossdk.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0<Unit> {

    // listener field -> a class which implements the interface with the annotated abstract method
    final Listener listener;
    // variable to store the callback identifier.
    final int callbackId;
    // constructor for the class to set the local fields.
    public Function0(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public Unit invoke() {
         // Returns whatever the listener returns for this callbackId, so one listener can serve
         // several bound lambdas, told apart by the id.
         return listener._internalCallbackInvoke(callbackId);
    }

    // An interface with abstract method declaration similar to the original interface method which needs to be bind.
    public interface Listener {
        Unit _internalCallbackInvoke(int sourceId);
    }
}
