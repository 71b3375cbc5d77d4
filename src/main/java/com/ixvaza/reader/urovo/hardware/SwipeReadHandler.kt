/*
 * Handles a magnetic stripe read. It stops card checking on the service, parses the track data and
 * stores the parsed stripe on the swipe handler. It then posts either the processed swipe as
 * success or a ReadError. Each outcome is logged before it is posted, so the log entries come
 * before the result that observers see.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

class SwipeReadHandler(
    val reader: SmartPosHardwareReader,
    val trackData: Map<String, Any>,
    val handler: SmartPosHardwareReader.SwipeProcessHandler,
    val result: MutableLiveData<Operation<ReaderError, ReadCardResult>>
) : (SmartPosService) -> Unit {

    override fun invoke(service: SmartPosService) {
        reader.logContext.start {
            log("CallingService: service.emv.stopCheckCard()")
            log("CallingService: service.emv.abortEMV()")
        }
        service.emv.stopCheckCard()

        val parser = MagneticStripeParser.parse(trackData)

        // The stripe is stored even when it is invalid, so the handler holds the latest parse
        // until clearStripe removes it.
        handler.stripe = parser

        if (parser.isValid()) {
            val swipe = handler.processSwipeFor(parser, service.pinPad)
            handler.logContext.start {
                withChild {
                    log("Completing successful")
                }
                withLowerChild {
                    log("Data: $swipe")
                }
            }
            result.postSuccess(swipe)
        } else {
            handler.logContext.start("unencryptedStripe invalid") {
                log("Completing with failire: ReadError")

            }
            // Any stripe that fails isValid ends as a plain ReadError, with no detail about which
            // part failed.
            result.postError(ReaderError(ReaderErrorType.ReadError))
        }
    }


}
