/*
 * Maps an HTTP code and an optional JSON error body to an ApiError.
 */
package com.ixvaza.cps.apiclient.core

import com.google.gson.JsonElement

interface ApiErrorHandler {
    val default: ApiError
    fun handle(code: Int, error: JsonElement?): ApiError
}
