/*
 * Closed set of service failures: not initialized, or other with optional text.
 */
package com.ixvaza.cps.services.core.resource

sealed class ServiceError {
    object NotInitialized : ServiceError()
    class Other(val message: String? = null ,val details: String? = null) : ServiceError()
}
