/*
 * Wraps a ServiceBinder for the SmartPos service, caches the bound service and passes connect and
 * disconnect events on to its own listeners. Binder callbacks and the public connect and
 * disconnect calls all go through notifyConnected or notifyDisconnected. These update connected
 * and the cached service before any listener runs, so listeners see a consistent state.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.hardware.urovo.services.SmartPosService

class SmartPosConnection(private val serviceBinder: ServiceBinder<SmartPosService>) {
    var connected = false
        private set
    private var service: SmartPosService? = null
    private val listeners = ArrayList<ConnectionListener>()

    private val binderListener = object : ServiceBinder.Listener<SmartPosService> {
        override fun onConnected(service: SmartPosService) {
            notifyConnected(service)

        }

        override fun onDisconnected() {
            notifyDisconnected()
        }
    }

    /**
     * Registering at construction means binder events are seen from the start; this listener is
     * never removed.
     */
    init {
        serviceBinder.addListener(binderListener)
    }

    fun addListener(listener: ConnectionListener) {
        listeners.add(listener)
    }

    fun connect() {
        // A false bind result, or a connected state with no cached service, makes listeners hear
        // onDisconnected right away.
        if (!bindOrReuse()) {
            notifyDisconnected()
        }
    }

    fun disconnect() {
        // Unbinding happens only when connected, yet onDisconnected is always delivered, even when
        // nothing was bound.
        if (connected) {
            serviceBinder.unbindService()
        }
        notifyDisconnected()
    }

    private fun bindOrReuse(): Boolean {
        if (!connected) {
            // connected stays false until the binder calls onConnected.
            return serviceBinder.bindService()
        } else {
            // Already connected: onConnected is replayed to all listeners with the cached service,
            // and no new bind is made.
            service?.let { notifyConnected(it) } ?: return false
            return true
        }

    }

    private fun notifyDisconnected() {
        connected = false
        service = null
        // The loop runs over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        ArrayList(listeners).forEach { it.onDisconnected() }
    }

    private fun notifyConnected(service: SmartPosService) {
        connected = true
        this.service = service

        ArrayList(listeners).forEach { it.onConnected(service) }
    }

    fun removeListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    interface ConnectionListener {

        fun onConnected(service: SmartPosService)

        fun onDisconnected()
    }
}
