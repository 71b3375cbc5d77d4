/*
 * Error value passed to ApiCallback.onError or onExpiredSession, and its type decides which of the
 * two runs.
 */
package com.ixvaza.cps.apiclient.core

data class ApiError(
        val type: Type,
        val statusCode: Int,
        val message: String? = null,
        val details: String,
        val tlvs: String? = null) {

    enum class Type {
        SessionExpired,
        UncontrolledDocumentation,
        MissingDocumentation,
        Other
    }
}
