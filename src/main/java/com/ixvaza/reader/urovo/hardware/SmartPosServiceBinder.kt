/*
 * Binds to the Urovo device service over Android's bound-service mechanism. It wraps the returned
 * binder as a SmartPosService and hands it to every registered listener. Listeners must be added
 * before bindService, because connection events are pushed only to those present when they arrive.
 * A failed bind is reported to listeners as a disconnect.
 */
package com.ixvaza.reader.urovo.hardware

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import emv.DeviceService

class SmartPosServiceBinder(
    applicationContext: Context,
    private val logContextFactory: LogContextFactory,
) : ServiceBinder<SmartPosService> {
    private val context = applicationContext
    private val listeners = arrayListOf<ServiceBinder.Listener<SmartPosService>>()
    /**
     * The same connection object has to be passed to unbindService, so one instance is kept for
     * the binder's lifetime.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val deviceService = DeviceService.Stub.asInterface(service)
            val smartPosService = SmartPosService(deviceService, logContextFactory)
            // Iterating over a copy lets a listener add or remove listeners from inside its
            // callback without breaking the loop.
            ArrayList(listeners).forEach { listener -> listener.onConnected(smartPosService) }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            ArrayList(listeners).forEach { listener -> listener.onDisconnected() }
        }
    }

    @SuppressLint("WrongConstant")
    override fun bindService(): Boolean {
        // The action and the target package are both set, so only the service in that package can
        // receive the bind.
        val intent = Intent("com.urovo.smartpos.device_service")
        intent.setPackage("com.urovo.smartpos.deviceservice")
        val result = context?.bindService(intent, serviceConnection, BIND_AUTO_CREATE)!!
        // If binding fails, no onServiceConnected will follow, so listeners are told at once.
        if (!result) {
            ArrayList(listeners).forEach { listener -> listener.onDisconnected() }
        }
        return result
    }

    override fun unbindService() {
        context.unbindService(serviceConnection)
    }

    override fun addListener(listener: ServiceBinder.Listener<SmartPosService>) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ServiceBinder.Listener<SmartPosService>) {
        listeners.remove(listener)
    }
}
