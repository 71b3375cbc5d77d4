/*
 * Serializable Bearer-type token, where token exposes the private constructor value.
 */
package com.ixvaza.cps.apiclient.core

import java.io.Serializable

data class AuthToken(
        private val mToken : String,
        val type: AuthToken.Type) : Serializable {

    enum class Type {
        Bearer
    }

    val token = mToken
}
