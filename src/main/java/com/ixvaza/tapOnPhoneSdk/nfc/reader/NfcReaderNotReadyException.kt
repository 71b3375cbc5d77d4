/*
 * Thrown by NfcReaderDelegated when waitCard is called while no delegate is set.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.reader

class NfcReaderNotReadyException : RuntimeException()
