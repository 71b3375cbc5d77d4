/*
 * Enumerates the two endpoint groups: app endpoints and payment SDK endpoints.
 */
package com.ixvaza.cps.model.config

enum class EndpointsType {
    APP_ENDPOINTS,
    PAYMENT_SDK_ENDPOINTS
}
