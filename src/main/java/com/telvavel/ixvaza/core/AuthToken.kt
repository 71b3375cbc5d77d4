/*
 * Serializable token; tokenWithType prefixes the type name, e.g. "Bearer abc".
 */
package com.telvavel.ixvaza.core

import java.io.Serializable

data class AuthToken(val token: String, val type: Type) : Serializable {
    val tokenWithType: String = "${type.name} $token"

    enum class Type {
        Bearer
    }
}
