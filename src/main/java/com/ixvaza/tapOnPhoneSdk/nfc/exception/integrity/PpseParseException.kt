/*
 * A ResponseIntegrityException, and therefore also an IllegalStateException, with a required
 * message.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity

class PpseParseException(message: String) : ResponseIntegrityException(message)
