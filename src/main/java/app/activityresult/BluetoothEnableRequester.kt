/*
 * Asks the user to turn Bluetooth on with the system enable intent and reports the outcome through
 * one of two callback methods.
 */
package app.activityresult

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

class BluetoothEnableRequester(authority: ResultRouter, private val callback: BluetoothCallback) : ResultRequester(authority) {

    override fun onResultReceived(resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK goes to onCanceled.
        if (resultCode == Activity.RESULT_OK) {
            callback.onTurnedOn()
        } else {
            callback.onCanceled()
        }
    }

    fun requestEnable() = request(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))

    interface BluetoothCallback {

        fun onTurnedOn()
        fun onCanceled()
    }
}
