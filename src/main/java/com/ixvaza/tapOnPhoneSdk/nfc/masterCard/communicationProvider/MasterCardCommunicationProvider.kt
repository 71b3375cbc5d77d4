/*
 * Adapts the phone's NFC reader to the terminal SDK's CardCommunicationProvider interface. Each
 * interface call is forwarded to the current CommunicationProviderState, and the states call back
 * into stateActions, which does the real work on the NfcReader and the ApduCommunication.
 * Connecting to the reader blocks until a tag connects or the reader reports an error. A connected
 * tag moves the provider into ConnectedToCardState, while disconnecting or removing the card
 * resets it to CommunicationDisabledState. sendReceive also times each exchange for
 * getPreviousCommandExecutionTime.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider

import android.nfc.Tag
import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.state.CommunicationDisabledState
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.state.CommunicationProviderState
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.state.ConnectedToCardState
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReader
import com.ixvaza.tapOnPhoneSdk.nfc.reader.ReadTagError
import com.github.devnied.emvnfccard.exception.CommunicationException
import com.sylatix.terminalsdk.exception.L1RSPException
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider
import com.sylatix.terminalsdk.objects.ErrorIndication
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import java.io.IOException

class MasterCardCommunicationProvider(
    private val nfcReader: NfcReader,
    onReStartWaitingCard : () -> Unit,
    private val logger: Logger = LoggerStub()
) : CardCommunicationProvider {

    /**
     * Holds the duration of the last sendReceive in nanoseconds. It starts at 0 and is updated
     * only when a send returns normally.
     */
    private var previousCommandExecutionNanos: Long = 0
    /**
     * Assigned in init, and replaced by the actions below as a card connects or is removed. Every
     * CardCommunicationProvider call is delegated to it.
     */
    private var state: CommunicationProviderState

    /**
     * This is declared above init so that it is already built when init passes it to the first
     * state. Properties are initialised in declaration order, so placing it below init would hand
     * the state a null.
     */
    private val stateActions = object : CommunicationProviderState.CommunicationActions {
        override fun doCheckIfCardPresent(apduCommunication: ApduCommunication): Boolean {
            // Reports the live connection status of the given channel rather than anything held in
            // state.
            val isTagConnected = apduCommunication.isConnected
            logger.log(TAG, "doCheckIfCardPresent ${isTagConnected}")
            return isTagConnected
        }

        override fun doCheckIfReaderConnected() =
            nfcReader.isNfcAvailable().also {
                logger.log(TAG, "doCheckIfReaderConnected $it")
            }

        // Blocks the calling thread with runBlocking until the reader callback resumes the
        // continuation. A connected tag returns true, error ordinal 1 throws an L1RSPException,
        // and ordinals 2 and 3 return false. Any other ordinal leaves it waiting.
        override fun doConnectToReader(): Boolean =
            runBlocking {
                suspendCoroutine { continuation ->
                    onReStartWaitingCard()
                    nfcReader.waitCard(
                        object : NfcReader.Callback {
                            override fun shouldConnectToDiscoveredTag(tag: Tag) = true
                            override fun onError(reason: ReadTagError) {
                                // the first reader error is ignored and keeps waiting for a card
                                when (reason.ordinal) {
                                    1 -> continuation.resumeWithException(
                                        L1RSPException(
                                            "protocol error",
                                            ErrorIndication.L1_Error_Code.PROTOCOL_ERROR
                                        )
                                    )

                                    2, 3 -> {
                                        continuation.resume(false)
                                    }
                                }
                            }

                            override fun onConnectedToTag(apduCommunication: ApduCommunication) {
                                // Switches to ConnectedToCardState before resuming, so the
                                // provider is already connected when true is returned.
                                connectedWith(apduCommunication)
                                continuation.resume(true)
                            }
                        }
                    )
                }
            }

        override fun doDisconnectReader(): Boolean {
            // Runs the current state's removeCard first. The state is then reset to disabled
            // whatever that call returned.
            removeCard()
            nfcReader.turnOffReaderMode()
            // Inside the object, this refers to the actions object, so the new state calls back
            // into these same actions.
            state = CommunicationDisabledState(this, logger)
            return true
        }

        // Closes the channel only while it is still connected. An IOException returns false and
        // leaves the state unchanged.
        override fun doRemoveCardOn(apduCommunication: ApduCommunication): Boolean =
            try {
                apduCommunication.run {
                    if (isConnected) closeCommunication()
                }
                state = CommunicationDisabledState(this, logger)
                true
            } catch (e: IOException) {
                false
            }

        override fun doSendReceive(
            aCommand: ByteArray,
            apduCommunication: ApduCommunication
        ): ByteArray =
            if (!isCardPresent()) {
                throw L1RSPException(
                    "provider not connected",
                    ErrorIndication.L1_Error_Code.TRANSMISSION_ERROR
                )
            } else {
                try {
                    apduCommunication.transceiveRawCommand(aCommand)
                } catch (e: CommunicationException) {
                    // Maps the library error type by ordinal: 0 becomes a timeout and 1 a
                    // transmission error. Any other ordinal throws NoWhenBranchMatchedException
                    // instead of an L1RSPException.
                    val errorCode = when (e.errorType.ordinal) {
                        0 -> ErrorIndication.L1_Error_Code.TIMEOUT_ERROR
                        1 -> ErrorIndication.L1_Error_Code.TRANSMISSION_ERROR
                        else -> throw NoWhenBranchMatchedException()
                    }
                    throw L1RSPException(e.message, errorCode)
                }
            }
    }

    init {
        state = CommunicationDisabledState(stateActions)
    }

    /**
     * Binds the provider to the given channel, and later state calls act on it. onConnectedToTag
     * calls this before resuming the connect wait.
     */
    fun connectedWith(apduCommunication : ApduCommunication) {
        logger.log(TAG, "connected with provider")
        state = ConnectedToCardState(apduCommunication, stateActions, logger)
    }

    override fun connectCard(): Boolean = state.connectCard()

    override fun connectReader(): Boolean = state.connectReader()

    override fun disconnectReader(): Boolean = state.disconnectReader()

    override fun getDescription(): String = "Phone NFC Controller"

    override fun getInterfaceType() = CardCommunicationProvider.InterfaceType.CONTACTLESS

    /**
     * Converts to microseconds by integer division; for example, 2,345,678 ns gives 2345.
     */
    override fun getPreviousCommandExecutionTime(): Long = previousCommandExecutionNanos / 1000

    override fun isCardPresent(): Boolean = state.isCardPresent()

    override fun isReaderConnected(): Boolean = state.isReaderConnected()

    override fun removeCard(): Boolean = state.removeCard()

    override fun sendReceive(command: ByteArray): ByteArray {
        // Only the state call is timed. If it throws, the previous duration is kept.
        val now = System.nanoTime()
        val result = state.sendReceive(command)
        previousCommandExecutionNanos = System.nanoTime().minus(now)
        return result
    }

    private companion object {
        const val TAG = "MasterCardCommunicationProvider"
    }
}
