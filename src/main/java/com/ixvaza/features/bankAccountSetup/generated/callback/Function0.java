/*
 * Adapts a Kotlin no-argument function to a shared listener: invoke passes the callbackId fixed at
 * construction, so one listener can serve many callbacks and tell them apart.
 */
package com.ixvaza.features.bankAccountSetup.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0<Unit> {
  final Function0.Listener listener;

  final int callbackId;

  public Function0(Listener listener, int callbackId) {
    this.listener = listener;
    this.callbackId = callbackId;
  }

  @Override
  public Unit invoke() {
    return this.listener._internalCallbackInvoke(this.callbackId);
  }

  public interface Listener {
    Unit _internalCallbackInvoke(int sourceId);
  }
}
