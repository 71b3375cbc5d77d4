package com.ixvaza.tapOnPhoneSdk.Keys.policies;

import com.ixvaza.tapOnPhoneSdk.Keys.KeyId;

//Decides based on the status of the key (id) if the key should be updated or not
public interface ExpirationPolicy {
    /**
     * Returning true makes KeyStoreWrapper fetch a new key before use.
     */
    boolean mustUpdateKey(KeyId keyId);
}
