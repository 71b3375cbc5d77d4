/*
 * Asks the user to turn Bluetooth on through the system enable intent and reports the outcome to a
 * Callback.
 */
package com.ixvaza.cps.utils.resulthandler

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

internal class BluetoothOnRequester(authority: ResultAuthority, val callback: Callback) : ResultRequester(authority) {

    override fun onRequestResult(result: Int, data : Intent?) {
        // Only RESULT_OK counts as turned on; any other result code, cancellation included, goes
        // to onCanceled.
        if (result == Activity.RESULT_OK) {
            callback.onTurnedOn()
        } else {
            callback.onCanceled()
        }
    }

    fun request() {
        startRequest(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    interface Callback {
        fun onTurnedOn()
        fun onCanceled()
    }
}
