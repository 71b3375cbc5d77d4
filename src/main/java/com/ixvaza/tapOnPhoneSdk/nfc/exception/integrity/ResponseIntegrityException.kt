/*
 * An open, unchecked base for response integrity failures, built on IllegalStateException.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity

open class ResponseIntegrityException(message: String?) : IllegalStateException(message)
