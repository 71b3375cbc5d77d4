/*
 * Source of RSA keys with ids, called by KeyStoreWrapper.updateRsaKey.
 */
package com.ixvaza.tapOnPhoneSdk.Keys;

import com.ixvaza.tapOnPhoneSdk.Keys.exceptions.UnavailableKeyException;

public interface RsaKeyProvider {
    RsaKey provideRsaPublicKey() throws UnavailableKeyException;
}
