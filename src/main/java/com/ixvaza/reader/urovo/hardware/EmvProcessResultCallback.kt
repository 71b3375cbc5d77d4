/*
 * Turns the result code and optional bundle that the smart POS service reports as a transaction
 * result into one outcome on the operation LiveData. handleResult logs the callback, requires the
 * handler's saved config and mode, then branches on the code. Most codes abort the EMV session
 * through service.emv, reset the handler and post a typed ReaderError carrying the bundle's ERROR
 * text. Completion codes instead build an approved online result from the card the handler saved
 * earlier, and code 501 hands the bundle to the handler's online-request handling.
 */
package com.ixvaza.reader.urovo.hardware

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.others.tlv.TlvHelper
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType.EmvApprovedOffline
import com.ixvaza.reader.model.operation.ReaderErrorType.EmvCardBlocked
import com.ixvaza.reader.model.operation.ReaderErrorType.EmvError
import com.ixvaza.reader.model.operation.ReaderErrorType.EmvErrorMustReverseTx
import com.ixvaza.reader.model.operation.ReaderErrorType.EmvReadError
import com.ixvaza.reader.model.operation.ReaderErrorType.EmvTxRefused
import com.ixvaza.reader.model.operation.ReaderErrorType.FallbackRequired
import com.ixvaza.reader.model.operation.ReaderErrorType.Other
import com.ixvaza.reader.model.operation.ReaderErrorType.Terminated
import com.ixvaza.reader.urovo.hardware.SmartPosHardwareReader.EmvProcessHandler
import com.ixvaza.reader.urovo.hardware.services.wrapper.toMap

/**
 * Holds the raw outcome of one EMV process; bundle may be null, and then the error message is null
 * and code 501 takes its no-data branch.
 */
class EmvProcessResultCallback(
    private val bundle: Bundle?,
    private val handler: EmvProcessHandler,
    private val resultCode: Int,
) {

    /**
     * Expects handler.emvConfig to be set beforehand; each branch shown posts to operation at most
     * once, except that code 501 with a bundle leaves posting to handler.handleOnlineRequest.
     */
    fun handleResult(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
    ) {
        // This is a plain let, not ?.let, so the block also runs when bundle is null; errorMessage
        // is then null and every ReaderError built from it carries a null message.
        bundle?.getString("ERROR").let { errorMessage ->
            handler.logContext.start("Callback Called: onTransactionResult") {
                // ResultBundleLogger is invoked as a function on the current log element and is
                // given the code, bundle and message.
                ResultBundleLogger(resultCode, bundle, errorMessage)(this)
            }
            val config = handler.emvConfig
            // Fails before the result code is looked at whenever the saved config or its mode is
            // missing; a config present with a null mode also ends here.
            if (config?.mode == null) {
                handler.logContext.start("CardMode (saved) is null, failing with EmvError")
                operation.postError(ReaderError(EmvError, "Config is missing"))
                return
            }
            // Shared exit for error codes: abort the EMV session, reset the handler, then post the
            // error. Despite its name it does not leave handleResult; each caller is the last
            // statement of its branch, so control ends there.
            val cleanAndReturn: (ReaderError) -> Unit = { result ->
                service.emv.abortEMV()
                handler.resetHandler()
                operation.postError(result)
                handler.resetHandler()
            }
            resultCode.let {
                when (it) {
                    // Code 0 is refused as an unsupported offline approval and, unlike the other
                    // error branches, carries no message.
                    0 -> {
                        handler.logContext.start("Result is AARESULT_TC (Approved offline) which is not supported") {
                            withChild {
                                log("CallingService service.emv.abortEmv()")
                                log("Cleaning")
                                log("Failing with EmvApprovedOffline")
                            }
                        }
                        cleanAndReturn(
                            ReaderError(
                                EmvApprovedOffline,
                            )
                        )
                    }
                    1 -> {
                        handler.logContext.start("Result is AARESULT_AAC") {
                            withChild {
                                log("CallingService service.emv.abortEmv()")
                                log("Cleaning")
                                log("Failing with EmvTxRefused")
                            }
                        }
                        cleanAndReturn(
                            ReaderError(
                                type = EmvTxRefused,
                                message = errorMessage
                            )
                        )
                    }
                    // Branches 12, 13/14/25 and 11 pass a prepared logger object to start instead
                    // of an inline block; otherwise they follow the same abort, reset and post
                    // path.
                    12 -> {
                        handler.logContext.start(
                            "Result is EMV_FALLBACK",
                            AbortFallbackLogger
                        )
                        cleanAndReturn(
                            ReaderError(
                                type = FallbackRequired,
                                message = errorMessage
                            )
                        )
                    }
                    13, 14, 25 -> {
                        handler.logContext.start(
                            "Result is EMV_APP_BLOCKED/EMV_CARD_BLOCKED/EMV_DATA_AUTH_FAIL",
                            AbortCardBlockedLogger
                        )
                        cleanAndReturn(
                            ReaderError(
                                type = EmvCardBlocked,
                                message = errorMessage
                            )
                        )
                    }
                    11 -> {
                        handler.logContext.start(
                            "Result is EMV_ERROR",
                            AbortEmvReadErrorLogger
                        )
                        cleanAndReturn(
                            ReaderError(
                                type = EmvReadError,
                                message = errorMessage
                            )
                        )
                    }
                    15, 16 -> {
                        handler.logContext.start("Result is EMV_NOT_ECCARD/EMV_UNSUPPORT_ECCARD") {
                            withChild {
                                log("CallingService service.emv.abortEmv()")
                                log("Cleaning")
                                log("Failing with EmvError")
                            }
                        }
                        cleanAndReturn(ReaderError(type = EmvError, message = errorMessage))
                    }
                    // Only path that can post success: it needs the card saved by an earlier
                    // online request plus a non-empty TLV list for tag 9F26 read back from the
                    // service.
                    9, 201, 204 -> {
                        handler.logContext.start("Result is EMV_COMPLETE/QPBOC_ARQC/QPBOC_TC/PAYPASS_COMPLETE/PAYPASS_EMV_TC")
                        // The also/?: chain picks one of three outcomes: saved card with tags
                        // gives Approved, saved card with a null or empty list gives
                        // EmvErrorMustReverseTx, no saved card gives EmvError.
                        handler.emvCardOnlineRequested?.also { emv ->
                            TlvHelper.getTlvs(service.emv.getAppTLVList(arrayOf("9F26")))
                                ?.takeIf { tlvs -> tlvs.isNotEmpty() }?.also { tlvList ->
                                    val result = ReadCardResult.Emv.Chip.OnlineResult.Approved(
                                        card = emv.withAddedTags(tlvList)
                                    )
                                    handler.logContext.start("Completing with success") {
                                        withLowerChild {
                                            log("Process: $result")
                                        }
                                    }
                                    // Posts Approved with the saved card extended by the tags just
                                    // fetched.
                                    operation.postSuccess(result)
                                    handler.resetHandler()
                                    // Non-local return out of handleResult through the inline
                                    // also, so only on success are the abortEMV and reset below
                                    // skipped.
                                    return
                                } ?: run {
                                    handler.logContext.start(
                                        "tlvList is null or empty, failing with EmvErrorMustReverseTx",
                                    )
                                    operation.postError(ReaderError(type = EmvErrorMustReverseTx))
                                    handler.resetHandler()
                                }
                        } ?: run {
                            handler.logContext.start(
                                "mRequestedOnlineReaderResult (saved) is null, failing with EmvError"
                            )
                            operation.postError(
                                ReaderError(
                                    type = EmvError,
                                    message = "Not expecting online transaction"
                                )
                            )
                            handler.resetHandler()
                        }
                        // Reached only after one of the two failures above; the session is aborted
                        // and resetHandler runs a second time in those cases.
                        service.emv.abortEMV()
                        handler.resetHandler()
                    }
                    404 -> {
                        handler.logContext.start("Result is END_APP") {
                            withChild {
                                log("CallingService service.emv.abortEmv()")
                                log("Cleaning")
                                log("Failing with Terminated")
                            }
                        }
                        cleanAndReturn(ReaderError(type = Terminated, message = errorMessage))
                    }
                    501 -> {
                        // The bundle is converted to a map and handed, with service and operation,
                        // to handler.handleOnlineRequest; this branch itself neither aborts nor
                        // resets.
                        bundle?.also {
                            handler.handleOnlineRequest(
                                it.toMap(),
                                service,
                                operation
                            )
                        } ?: run {
                            // With no bundle there is nothing to pass on, so EmvApprovedOffline is
                            // posted directly, again without abort or reset.
                            operation.postError(
                                ReaderError(
                                    type = EmvApprovedOffline,
                                    message = "Approved offline without card data"
                                )
                            )
                        }
                    }
                    else -> {
                        // Any unlisted code, for example 7, is logged with its value and ends
                        // through the abort path as Other with the bundle's message.
                        handler.logContext.start("Result is [OTHER] - Error $it")
                        cleanAndReturn(ReaderError(type = Other, message = errorMessage))
                    }
                }
            }
        }
    }
}
