/*
 * Contract for storing, checking and clearing an optional app token.
 */
package com.ixvaza.cps.apiclient.auth

interface TokenHolder {
    val token: String?
    fun isSet(): Boolean
    fun setAppToken(appToken: String?)
    fun removeToken()
}
