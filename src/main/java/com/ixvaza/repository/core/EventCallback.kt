/*
 * Adds a data-free success signal to BaseCallback, for operations whose result carries nothing.
 */
package com.ixvaza.repository.core

interface EventCallback : com.ixvaza.repository.core.BaseCallback {

    fun onSuccess()
}
