/*
 * Groups header constants. Authentication and Device hold bare header names, but ContentType
 * entries hold whole "Name: value" lines.
 */
package com.telvavel.ixvaza.core

object ApiHeaders {
    object Authentication {
        const val AUTHORIZATION = "Authorization"
        const val AUTHENTICATION_TOKEN = "X-Authentication-Token"
    }

    object ContentType {
        const val APPLICATION_VND_APIJSON = "Content-Type: application/vnd.api+json"
        const val SSE_REQUEST = "SSE_REQUEST: sse_request"
    }

    object Device {
        const val DEVICE_INFO = "X-DEVICE-INFO"
    }
}
