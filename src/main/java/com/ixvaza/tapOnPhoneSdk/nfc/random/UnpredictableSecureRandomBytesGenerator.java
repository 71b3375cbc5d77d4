/*
 * Fills each array from one SecureRandom that every instance shares through a static field.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.random;

import java.security.SecureRandom;

public class UnpredictableSecureRandomBytesGenerator implements UnpredictableBytesGenerator {

    public final static SecureRandom secureRandom = new SecureRandom();

    @Override
    public void nextBytes(byte[] bytes) {
		secureRandom.nextBytes(bytes);
	}
}
