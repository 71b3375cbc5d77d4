/*
 * DataCallback whose session-expired handler defaults to doing nothing, so implementers may leave
 * it out.
 */
package com.ixvaza.repository.core

interface NoSessionDataCallback<in T> : DataCallback<T> {

    override fun onSessionExpired(message: String) {}
}
