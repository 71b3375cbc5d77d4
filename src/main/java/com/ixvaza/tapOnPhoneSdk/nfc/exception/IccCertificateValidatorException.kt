/*
 * Exception carrying a required message about failed ICC certificate validation.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class IccCertificateValidatorException(message: String) : Exception(message)
