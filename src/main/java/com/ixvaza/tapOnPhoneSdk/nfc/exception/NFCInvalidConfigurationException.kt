/*
 * Exception for an invalid NFC configuration, with a message that may be null.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class NFCInvalidConfigurationException(message: String?) : Exception(message)
