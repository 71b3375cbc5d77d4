package connection

import android.bluetooth.BluetoothDevice
import app.payment.tlv.TlvResponse
import com.ixvaza.logger.context.LogContext
import util.either.ErrorInfo
import util.either.ErrorType

/**
 * The reader's connection as a state machine. The reader passes every call that depends on the
 * connection to its current state, and the state answers by calling back into the reader
 * (ConnectionCallbacks). A call that the state does not handle is only logged.
 */
sealed class ConnectionState(
    protected val callbacks: ConnectionCallbacks,
    protected val log: LogContext
) {
    enum class Status {
        Disconnected,
        Connecting,
        Connected,
        WaitingCard,
        Scanning,
        Reset,
        Disconnecting,
        Finished
    }

    /**
     * Why a call that needs the reader could not reach it.
     */
    enum class ConnectionFailure {
        NotConnected,
        ConnectionLost
    }

    /**
     * A request handed to the state from outside the reader's own calls.
     */
    sealed class Event {
        class ConnectRequest(val device: BluetoothDevice) : Event()
    }

    abstract val status: Status

    fun send(event: Event) = when (event) {
        is Event.ConnectRequest -> connectTo(event.device)
    }

    /**
     * Starts the card session: the reader begins waiting for a card.
     */
    fun start() = startWaitingCard()

    /**
     * Ends the card session.
     */
    fun stop() = finish()

    open fun onCardCheckFinished() = ignored("onCardCheckFinished")

    open fun isConnected(): Boolean = false

    /**
     * True when the reader is connected and free to start a new operation.
     */
    open fun isAvailable(): Boolean = false

    open fun connectTo(device: BluetoothDevice) = ignored("connectTo")

    open fun disconnect() = ignored("disconnect")

    open fun finish() = ignored("finish")

    open fun getPosInfo() = ignored("getPosInfo")

    open fun reset() = ignored("reset")

    open fun startWaitingCard() = ignored("startWaitingCard")

    open fun switchToNfc() = ignored("switchToNfc")

    open fun switchToEmvSwipe() = ignored("switchToEmvSwipe")

    open fun startEmvFlowWithInsertedCard() = ignored("startEmvFlowWithInsertedCard")

    open fun continueEmvFlowWithApp(options: List<String>, index: Int) = ignored("continueEmvFlowWithApp")

    open fun onOnlineResponse(message: String?, response: TlvResponse?) = ignored("onOnlineResponse")

    open fun onDisconnected() = ignored("onDisconnected")

    open fun onError(error: ErrorInfo) = ignored("onError ${error.description}")

    protected fun ignored(call: String) {
        log.log("$call ignored in state $this")
    }

    override fun toString(): String = status.name

    /**
     * No link: only a connection can start here; anything that needs the reader fails.
     */
    class Disconnected(callbacks: ConnectionCallbacks, log: LogContext) : ConnectionState(callbacks, log) {
        override val status = Status.Disconnected

        override fun connectTo(device: BluetoothDevice) = callbacks.connect(device)

        override fun getPosInfo() = notConnected()

        override fun startWaitingCard() = notConnected()

        override fun switchToNfc() = notConnected()

        override fun switchToEmvSwipe() = notConnected()

        override fun startEmvFlowWithInsertedCard() = notConnected()

        private fun notConnected() = callbacks.onConnectionFailed(ConnectionFailure.NotConnected)
    }

    /**
     * The link is being opened. The reader asks for its info once it is up, which completes the
     * connection.
     */
    class Connecting(callbacks: ConnectionCallbacks, log: LogContext) : ConnectionState(callbacks, log) {
        override val status = Status.Connecting

        override fun getPosInfo() {
            callbacks.onReaderConnected()
            callbacks.performGetPosInfo()
        }

        override fun disconnect() = callbacks.disconnectBluetooth()

        override fun onDisconnected() = callbacks.onConnectionFailed(ConnectionFailure.ConnectionLost)

        override fun onError(error: ErrorInfo) = callbacks.onErrorWhileConnecting(error)
    }

    /**
     * Connected and idle: every reader operation may start here.
     */
    open class Connected(callbacks: ConnectionCallbacks, log: LogContext) : ConnectionState(callbacks, log) {
        override val status = Status.Connected

        override fun isConnected() = true

        override fun isAvailable() = true

        /**
         * Another device replaces the current one: the link is closed and opened again to it.
         */
        override fun connectTo(device: BluetoothDevice) = callbacks.resetConnection(device)

        override fun disconnect() = callbacks.disconnectBluetooth()

        override fun finish() = callbacks.stopTransaction()

        override fun getPosInfo() = callbacks.performGetPosInfo()

        override fun reset() = callbacks.resetQpos()

        override fun startWaitingCard() = callbacks.performStartWaitingCard()

        override fun switchToEmvSwipe() = callbacks.checkCardExists()

        override fun switchToNfc() = callbacks.performStartWaitingNfcCard()

        override fun startEmvFlowWithInsertedCard() = callbacks.startEmvApp()

        override fun continueEmvFlowWithApp(options: List<String>, index: Int) =
            callbacks.selectEmvApp(options, index)

        /**
         * Without an answer from the host the reader is told that it was unable to go online (8A
         * "Z3").
         */
        override fun onOnlineResponse(message: String?, response: TlvResponse?) =
            callbacks.onServerResponse(message, response ?: TlvResponse("", "8A025A33"))

        override fun onDisconnected() = callbacks.onDeviceDisconnected()

        override fun onError(error: ErrorInfo) = callbacks.onErrorWhileConnected(error)
    }

    /**
     * A card trade is running (the reader waits for a card). A transient error while switching the
     * trade mode is retried; any other error is handled as while connected.
     */
    class WaitingCard(callbacks: ConnectionCallbacks, log: LogContext) : Connected(callbacks, log) {
        override val status = Status.WaitingCard

        override fun isAvailable() = false

        override fun onError(error: ErrorInfo) = when (error.errorType) {
            ErrorType.UNKNOWN -> callbacks.onErrorWhileConnected(error)
            else -> callbacks.onErrorWhileSwitchingTradeMode(error)
        }
    }

    /**
     * The transaction was stopped and the reader is being reset to wait again.
     */
    class Scanning(callbacks: ConnectionCallbacks, log: LogContext) : Connected(callbacks, log) {
        override val status = Status.Scanning

        override fun isAvailable() = false
    }

    /**
     * A reset or a card presence check is running.
     */
    class Reset(callbacks: ConnectionCallbacks, log: LogContext) : Connected(callbacks, log) {
        override val status = Status.Reset

        override fun isAvailable() = false

        /**
         * The check found a card where none may be: the trade is stopped and the reader reset.
         */
        override fun onCardCheckFinished() = callbacks.stopTransaction()
    }

    /**
     * The link is being closed; when it is down, the reader reconnects if a device was set again.
     */
    class Disconnecting(callbacks: ConnectionCallbacks, log: LogContext) : ConnectionState(callbacks, log) {
        override val status = Status.Disconnecting

        override fun onDisconnected() = callbacks.retryConnection()

        override fun onError(error: ErrorInfo) = callbacks.onErrorWhileDisconnecting(error)
    }

    /**
     * Terminal: the reader was released or closed and ignores everything.
     */
    class Finished(callbacks: ConnectionCallbacks, log: LogContext) : ConnectionState(callbacks, log) {
        override val status = Status.Finished
    }
}
