/*
 * Wraps the encoded signature image text that the repository saves.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.model

class SignatureImage(val base64: String)
