/*
 * Maps an HTTP code and optional JSON body to an ApiError; default serves transport failures.
 */
package com.telvavel.ixvaza.core

import com.google.gson.JsonElement

interface ApiErrorHandler {
    val default: ApiError

    fun handle(code: Int, error: JsonElement?): ApiError
}
