/*
 * Contract for binding a service of type T and for telling registered listeners when that service
 * connects or disconnects.
 */
package com.ixvaza.reader.urovo.hardware

interface ServiceBinder<T> {

    fun bindService(): Boolean

    fun unbindService()

    fun addListener(listener: Listener<T>)

    fun removeListener(listener: Listener<T>)

    interface Listener<T> {

        fun onConnected(service: T)

        fun onDisconnected()
    }
}
