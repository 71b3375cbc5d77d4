/*
 * Describes one service's endpoint for each environment, and its default method picks the endpoint
 * for a given Environment.
 */
package com.ixvaza.cps.apiclient.config

import com.ixvaza.cps.model.config.Environment
import com.ixvaza.cps.model.endpoints.Endpoint

interface TEndpoints {
    /**
     * EditableEndpointProvider uses this value in its storage key.
     */
    val context: String
    val prodEndpoint: Endpoint
    val sandboxEndpoint: Endpoint
    val devEndpoint: Endpoint
    val certEndpoint: Endpoint
    val testEndpoint: Endpoint
    val preprodEndpoint: Endpoint

    fun getEndpointAccording(environment: Environment): Endpoint {
        // Any environment without a case here, production included, falls through to prodEndpoint.
        return when (environment) {
            Environment.SANDBOX -> sandboxEndpoint
            Environment.DEV -> devEndpoint
            Environment.TEST -> testEndpoint
            Environment.PREPROD -> preprodEndpoint
            Environment.CERT -> certEndpoint
            else -> prodEndpoint
        }
    }
}
