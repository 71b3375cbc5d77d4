/*
 * Performs hybrid encryption. A symmetric cipher encrypts the data, then RsaCipher encrypts the
 * symmetric key with the stored public key, and the result bundles the message, the wrapped key
 * and the key id. The constructor builds one KeyStoreWrapper that RsaCipher shares. keysExpired
 * forces that store to fetch a new key.
 */
package com.ixvaza.tapOnPhoneSdk.cipher;

import android.content.Context;

import com.ixvaza.tapOnPhoneSdk.Keys.KeyStoreWrapper;
import com.ixvaza.tapOnPhoneSdk.Keys.RsaKeyProvider;
import com.ixvaza.tapOnPhoneSdk.Keys.exceptions.UnavailableKeyException;
import com.ixvaza.tapOnPhoneSdk.Keys.policies.ExpirationPolicy;
import com.ixvaza.tapOnPhoneSdk.cipher.rsa.RsaCipher;
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.AesCipher;
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricAlgorithm;
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricCipher;
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricCipherBundle;

public class Cipher {
    public KeyStoreWrapper keyStoreWrapper;
    public SymmetricCipher symmetricCipher;
    public RsaCipher rsaCipher;

    public Cipher(RsaKeyProvider rsaKeyProvider, ExpirationPolicy expirationPolicy, SymmetricAlgorithm symmetricAlgorithm, Context context) {
        keyStoreWrapper = new KeyStoreWrapper(rsaKeyProvider, expirationPolicy, context);
        rsaCipher = new RsaCipher(keyStoreWrapper);
        // the first symmetric algorithm is served by AesCipher
        if (symmetricAlgorithm.ordinal() == 0) {
            this.symmetricCipher = new AesCipher();
        }
    }

    public EncryptedData encryptData(String data) throws Exception {
        SymmetricCipherBundle cipherBundle = symmetricCipher.encrypt(data);
        // Encrypting with RSA may refresh the stored key through getRsaPublicKey before it is
        // used.
        String encryptedKey = rsaCipher.encrypt(cipherBundle.getKey().getValue());
        // The IV and the ciphertext are joined with no separator, so data starts with the IV.
        String encryptedMessage = cipherBundle.getIV() + cipherBundle.getEncryptedMessage();
        // The key id is read after the RSA step above, so it reflects any refresh that step made.
        return new EncryptedData(encryptedMessage, new EncryptedKey(rsaCipher.getPublicKeyId(), encryptedKey));
    }

    public void keysExpired() throws UnavailableKeyException {
       // The key is refetched without asking the ExpirationPolicy.
       keyStoreWrapper.updateRsaKey();
    }
}
