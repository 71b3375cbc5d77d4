// Stand-in for the MasterCard contactless kernel library's DEKListener (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

/** Receives the Data Exchange Key signals of the kernel and answers them through the DET listener. */
public interface DEKListener {
    void dekSignal(ByteArrayWrapper byteArrayWrapper, DETListener detListener);
}
