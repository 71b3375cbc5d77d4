/*
 * Adds data delivery to BaseCallback; contravariant, so a callback for a supertype accepts subtype
 * data.
 */
package com.ixvaza.repository.core

interface DataCallback<in T> : BaseCallback {

    fun onDataRetrieved(data: T)
}
