/*
 * Exception carrying a required message about failed transaction signature validation.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class TransactionSignatureValidatorException(message: String) : Exception(message)
