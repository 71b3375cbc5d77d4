/*
 * Describes a failed call by category, HTTP status and text fields; ApiCallback routes on type.
 */
package com.telvavel.ixvaza.core

data class ApiError(
    val type: Type,
    val statusCode: Int,
    val message: String? = null,
    val details: String,
    val tlvs: String? = null
) {
    enum class Type {
        SessionExpired,
        UncontrolledDocumentation,
        MissingDocumentation,
        Other
    }
}
