/*
 * Request helpers behind AttestationHandler's decisions, based on substrings of the encoded URL
 * path or on fields of a form-encoded body.
 */
package com.ixvaza.attestation

import com.model.ixvaza.model.reader.ReaderModel
import okhttp3.FormBody
import okhttp3.Request

internal fun Request.isLoginOrTokenRequest(): Boolean {
    val path = url.encodedPath

    // Substring match, unlike the exact match in shouldAttest, so any prefix before these paths
    // still counts.
    return path.contains("users/isValidToken.json") || path.contains("users/login.json")
}

internal fun Request.isPaymentRequest(): Boolean {
    val path = url.encodedPath

    return path.contains("payments/makePayment.json")
}

internal fun Request.isNotLoginOrTokenRequest(): Boolean {
    return !isLoginOrTokenRequest()
}

internal fun Request.hasSelectedPhoneReader(): Boolean {
    val body = this.body

    // A null body or one that is not a FormBody never selects the phone reader.
    if (body is FormBody) {
        for (i in 0 until body.size) {
            // Only the first selectedReader field decides, comparing its encoded value
            // case-insensitively with ReaderModel.Phone.id.
            if (body.encodedName(i) == "selectedReader") {
                return body.encodedValue(i).equals(ReaderModel.Phone.id, ignoreCase = true)
            }
        }
    }

    return false
}
