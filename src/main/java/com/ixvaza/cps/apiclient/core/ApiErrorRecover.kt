/*
 * Decides whether an error response can produce a result instead.
 */
package com.ixvaza.cps.apiclient.core

import com.google.gson.JsonElement

interface ApiErrorRecover<T> {
    fun canRecover(code: Int, jsonElement: JsonElement?): Boolean
    fun recover(code: Int, jsonElement: JsonElement?): T?
}
