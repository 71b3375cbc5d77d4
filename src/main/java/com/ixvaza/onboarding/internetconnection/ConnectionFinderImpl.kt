/*
 * Answers connectivity questions through Android's ConnectivityManager. hasConnection takes a
 * synchronous snapshot of the active network, using NetworkCapabilities from API 23 and the older
 * NetworkInfo below that. requestNetwork registers a new callback on each call, keeps it in a set
 * and returns LiveData that the callback sets as networks appear and are lost. stopRequests
 * unregisters every stored callback and empties the set, so callers must call it to release
 * registrations.
 */
package com.ixvaza.onboarding.internetconnection

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.mapIdentity
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel

class ConnectionFinderImpl constructor(
    private val connectivityManager: ConnectivityManager,
    aLogContextFactory: LogContextFactory,
) : ConnectionFinder {

    private val logContext: LogContext = aLogContextFactory.getLogContext(
        TAG, LogLevel.Info, "--------------------------------------------------"
    )

    /**
     * Holds each callback registered by requestNetwork until stopRequests runs; it is the only
     * record used for unregistering.
     */
    private val callbacks = mutableSetOf<ConnectivityManager.NetworkCallback>()

    // The inferred anonymous type keeps hasConnection visible to callers in this class
    private fun createCallback() = object : ConnectivityManager.NetworkCallback() {

        // Starts at false, so observers see no connection until onAvailable fires; postValue lets
        // these callbacks arrive on a non-main thread.
        private val _hasConnection = MutableLiveData(false)
        val hasConnection get() = _hasConnection

        override fun onAvailable(network: Network) {
            _hasConnection.postValue(true)
        }

        override fun onLost(network: Network) {
            // After a loss the value goes back to true only if onAvailable fires again.
            _hasConnection.postValue(false)
        }
    }

    override fun hasConnection(): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.activeNetwork
            // If there is no active network or it has no capabilities, the check returns false at
            // once.
            val actNw =
                connectivityManager.getNetworkCapabilities(networkCapabilities) ?: return false
            //for other device how are able to connect with Ethernet
            result = when {
                // Any one of these four matches counts as connected; a network with none of them,
                // such as a Bluetooth-only one, gives false.
                actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Below API 23 the deprecated NetworkInfo is read; a NullPointerException from it is
            // swallowed and leaves result false.
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                result = activeNetworkInfo != null && activeNetworkInfo.isConnected
            } catch (e: NullPointerException) {
                // result stays false
            }
        }
        return result
    }

    override fun requestNetwork(): LiveData<Boolean> {
        val callback = createCallback()
        callbacks.add(callback)

        // The request accepts Wi-Fi or cellular transport; unlike hasConnection, Ethernet is not
        // included.
        connectivityManager.requestNetwork(
            NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            }.build(), callback
        )
        return callback.hasConnection.mapIdentity()
    }

    override fun stopRequests() {
        callbacks.forEach {
            // Each unregister is tried on its own, so one failure only gets logged and does not
            // stop the rest.
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: Exception) {
                logContext.log("NetworkCallback not registered or already unregistered")
            }
        }
        // Cleared after the loop so a later stopRequests does not try the same callbacks again;
        // their LiveData keeps its last value.
        callbacks.clear()
    }

    companion object {
        const val TAG = "ConnectionFinder"
    }
}
