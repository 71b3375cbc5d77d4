package com.ixvaza.payments.transaction.model.gateway

/**
 * All fields are nullable, so an error may carry no message, code or TLV data.
 */
data class GwDeferredError(
    /** Human-readable message describing the error. */
    val message: String?,
    /** Code of the error. */
    val code: String?,
    /** TLV data attached to the error. */
    val tlvs: String?
)
