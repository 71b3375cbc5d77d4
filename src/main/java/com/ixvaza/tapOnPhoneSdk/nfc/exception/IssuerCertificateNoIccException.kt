/*
 * Exception carrying a required message about an issuer certificate without ICC.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception

class IssuerCertificateNoIccException(message : String) : Exception(message)
