package connection

import android.bluetooth.BluetoothDevice
import app.payment.tlv.TlvResponse
import util.either.ErrorInfo

/**
 * What a ConnectionState calls back into: the reader's perform methods, which talk to the device,
 * and its handlers for the outcome of each connection step.
 */
interface ConnectionCallbacks {
    fun connect(device: BluetoothDevice)

    fun onReaderConnected()

    fun onConnectionFailed(connectionFailureReason: ConnectionState.ConnectionFailure)

    fun performGetPosInfo()

    fun performStartWaitingNfcCard()

    fun performStartWaitingCard()

    fun checkCardExists()

    fun startEmvApp()

    fun selectEmvApp(options: List<String>, index: Int)

    fun onServerResponse(message: String?, serverTlv: TlvResponse)

    fun resetQpos()

    fun stopTransaction()

    fun resetConnection(device: BluetoothDevice)

    fun disconnectBluetooth()

    fun retryConnection()

    fun onDeviceDisconnected()

    fun onErrorWhileConnecting(error: ErrorInfo)

    fun onErrorWhileConnected(error: ErrorInfo)

    fun onErrorWhileSwitchingTradeMode(error: ErrorInfo)

    fun onErrorWhileDisconnecting(error: ErrorInfo)
}
