/*
 * Exception carrying a required message about failed issuer certificate validation.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class IssuerCertificateValidatorException(message: String) : Exception(message)
