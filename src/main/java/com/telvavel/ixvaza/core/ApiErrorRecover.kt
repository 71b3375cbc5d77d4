/*
 * Lets ApiCallback turn chosen error responses into a success value instead.
 */
package com.telvavel.ixvaza.core

import com.google.gson.JsonElement

interface ApiErrorRecover<T> {
    fun canRecover(code: Int, jsonElement: JsonElement?): Boolean
    fun recover(code: Int, jsonElement: JsonElement?): T
}
