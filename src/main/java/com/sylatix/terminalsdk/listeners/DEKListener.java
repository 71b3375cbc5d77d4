package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

/** Receives the Data Exchange Key signals of the kernel and answers them through the DET listener. */
public interface DEKListener {
    void dekSignal(ByteArrayWrapper byteArrayWrapper, DETListener detListener);
}
