/*
 * Exception for an unsupported card brand, with a message that may be null.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class CardBrandNotSupportedException(message: String?) : Exception(message)
