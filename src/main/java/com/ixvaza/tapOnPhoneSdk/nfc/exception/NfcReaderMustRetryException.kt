/*
 * Exception with no message that carries how many milliseconds to wait before retrying.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class NfcReaderMustRetryException(
    val delayInMs: Long
) : Exception()
