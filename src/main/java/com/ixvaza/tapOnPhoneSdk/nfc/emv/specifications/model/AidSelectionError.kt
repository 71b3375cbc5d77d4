/*
 * Pairs a failure category with an optional message explaining why AID selection stopped.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model

class AidSelectionError(val type: Type, val message: String?) {

    enum class Type {
        PPSE_PARSE_ERROR,
        EMPTY_CANDIDATE_LIST,
        TERMINATED,
        PPSE_NOT_SUPPORTED,
        UNSUPPORTED_RESPONSE
    }
}
