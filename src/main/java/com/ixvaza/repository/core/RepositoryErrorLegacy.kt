/*
 * Error value handed to callbacks; only type and details are required, the rest default to null.
 */
package com.ixvaza.repository.core

data class RepositoryErrorLegacy(
    val type: RepositoryErrorType,
    val message: String? = null,
    val details: String,
    val code: Int? = null,
    val tlvs: String? = null
)
