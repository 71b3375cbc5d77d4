/*
 * Starts a card check on the SmartPos service for one transaction request and turns each listener
 * callback into a post on the read-card LiveData. Everything runs in the reader's scope, so
 * logContext, emvProcessHandler and the process methods all come from the reader. First the reader
 * validates card insertion. Then the LED is set, the supported card types are taken from the
 * request's read modes, and a listener is registered. That listener maps errors and timeouts to
 * ReaderError posts, hands swipes and NFC to the reader's process methods, and starts EMV
 * processing on chip power-up.
 */
package com.ixvaza.reader.urovo.hardware

import android.os.Parcel
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderTransactionRequest
import com.ixvaza.reader.urovo.hardware.services.Emv
import com.ixvaza.reader.urovo.hardware.services.Led

internal class ServiceCardCheckLambda(private val reader: SmartPosHardwareReader, private val request: ReaderTransactionRequest, private val requestReadCardLiveData: MutableLiveData<Operation<ReaderError, ReadCardResult>>) : (SmartPosService) -> Unit {

    override fun invoke(service: SmartPosService) {
        with(reader) {

            // When this returns false, the lambda stops without touching the LEDs or starting a
            // check, and any reporting is left to checkCardInsertion, which receives the LiveData.
            if (!checkCardInsertion(request, service, requestReadCardLiveData)) return@with

            logContext.start("CardInsertionStatus: valid")

            service.led.turnOn(Led.Color.Red)

            // Each flag follows the request's read modes, so a request with only Chip gives
            // supportICCard true and the other two false.
            val listenerConfiguration = mapOf(
                    "supportMagCard" to request.hasReadMode(CardReadMode.Swipe),
                    "supportICCard" to request.hasReadMode(CardReadMode.Chip),
                    "supportRFCard" to request.hasReadMode(CardReadMode.Nfc)
            )

            // Callbacks may arrive later, and the LED lines after this call run as soon as
            // checkCard returns.
            service.emv.checkCard(listenerConfiguration, request.timeout.toInt(), object : Emv.CardCheckerListener {
                override fun onError(code: Int, message: String?) {
                    // Code 1 maps to a swipe error, 2 or 3 to EMV and 4 or 5 to NFC, so code 4
                    // gives NfcError with the service's message. Any other code, 99 and 100
                    // included, becomes Other.
                    val error = when (code) {
                        1 -> ReaderError(ReaderErrorType.SwipeError, message)
                        2, 3 -> ReaderError(ReaderErrorType.EmvError, message)
                        4, 5 -> ReaderError(ReaderErrorType.NfcError, message)
                        99, 100 -> ReaderError(ReaderErrorType.Other, message)
                        else -> ReaderError(ReaderErrorType.Other, message)
                    }

                    logContext.start("Called: onError") {
                        withLowerChild {
                            log("Error: $code")
                            log("Message: $message")
                        }
                        withChild { log("Returning Error: $error") }
                    }

                    requestReadCardLiveData.postError(error)
                }

                override fun onTimeout() {
                    logContext.start("Callback Called: onTimeout") {
                        log("Completing with error: Timeout")
                    }

                    // A timeout is posted without a message, unlike the onError path.
                    requestReadCardLiveData.postError(ReaderError(ReaderErrorType.Timeout))
                }

                override fun onCardSwiped(track: Map<String, Any>) {
                    logContext.start("Callback Called: onCardSwiped") {
                        log("Processing SWIPE")
                        withLowerChild { log("Track fields: ${track.keys}") }
                    }

                    // A beep confirms the swipe before the track map goes to processCardSwiped
                    // along with the same LiveData.
                    service.beeper.startBeep(10)

                    processCardSwiped(requestReadCardLiveData, track)
                }

                override fun onNfcCardActivate() {
                    logContext.start("Callback Called: onCardActivate") {
                        log("Processing Nfc EMV")
                    }

                    // Unlike swipe and chip, NFC gets no beep here, and its handling is left to
                    // processNfc with the request.
                    processNfc(requestReadCardLiveData, request)
                }

                override fun onChipCardPowerUp() {
                    logContext.start("Callback Called: onCardPowerUp") {
                        log("Completing with ReadCardResult.Emv.Chip.Inserted")
                    }

                    service.beeper.startBeep(10)
                    // EMV processing starts in Chip mode before Inserted is posted, so an observer
                    // reacting to Inserted finds it already begun.
                    emvProcessHandler.start(request, CardReadMode.Chip)

                    requestReadCardLiveData.postSuccess(ReadCardResult.Emv.Chip.Inserted)
                }

                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) {
                    logContext.start("Called: onTransact") {
                        withLowerChild {
                            log("code: $code")
                            log("data: $data")
                            log("reply: $reply")
                            log("flags: $flags")
                        }
                    }
                    // Only codes 1, 2, 3 and 5 change the LED, so any other code, such as 4, is
                    // only logged.
                    when (code) {
                        1 -> service.led.turnOn(Led.Color.Green)
                        2 -> service.led.turnOn(Led.Color.Yellow)
                        3 -> service.led.turnOn(Led.Color.Blue)
                        5 -> service.led.turnOn(Led.Color.Red)
                    }
                }
            })

            // Clears the red LED set before the check and leaves only green lit.
            service.led.turnOffAll()
            service.led.turnOn(Led.Color.Green)
        }
    }
}
