/*
 * Declares a single-method callback that is told whether a session has expired.
 */
package com.services.ixvaza.core

fun interface SessionExpirer {
    fun expireSession(expired: Boolean)
}
