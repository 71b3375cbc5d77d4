package com.ixvaza.cps.model.model.transaction.card

/**
 * Defines the result of the cardholder verification method (CVM) process.
 */
enum class CvmResult {
    /** No CVM result. */
    NO_CVM,

    /** Cardholder was verified by a signature. */
    SIGNATURE,

    /** Cardholder was verified by a PIN. */
    PIN,

    /** Cardholder was verified because confirmation code was verified. */
    CONFIRMATION_CODE_VERIFIED,

    /** Unknown CVM result. */
    UNKNOWN
}
