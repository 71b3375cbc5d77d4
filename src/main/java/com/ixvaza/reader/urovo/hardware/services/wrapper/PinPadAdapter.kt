/*
 * Puts PinPadService behind the PinPad interface by unpacking request objects into the service's
 * positional arguments and logging around each call. Card numbers, raw data and outputs go through
 * logSensitive instead of log. getDukptPinBlock returns nothing: the PIN result arrives later
 * through PosCallback, which relays each listener event to the request's listener. encryptWithPEK
 * depends on the service writing into the output arrays supplied in the request; those arrays are
 * read back and logged after the call. Service exceptions propagate without being caught.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import android.os.RemoteException
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.utils.conversion.ByteUtil
import com.ixvaza.reader.urovo.hardware.services.PinPad
import emv.PinInputListener
import emv.PinPadService

internal class PinPadAdapter(private val fallback: PinPadService, logContextFactory: LogContextFactory): PinPad {
    private val logContext: LogContext = logContextFactory.getLogContext(
        "SmartPos-MagCardReader", LogLevel.Info,
        "--------------------------------------------------"
    )

    override fun getDukptPinBlock(request: PinPad.PinBlockRequest) {
        logContext.start("Will Call GetDukptPinBlock}") {
            withLowerChild {
                log("isOnlinePin: ${request.isOnlinePin}}")
                log("keyIndex: ${request.keyIndex.toInt()}")
                log("minLen: ${request.minLen.toInt()}")
                log("maxLen: ${request.maxLen.toInt()}")
                log("cardLen: ${request.cardLen.toInt()}")
                logSensitive("cardNo:", request.cardNo)
                log("bypass: ${request.bypass}")
                log("waitTimeoutMs: ${request.waitTimeoutMs}")
                log("bundle: ${request.bundle}")
                log("listener: ${request.listener}")
            }
        }
        // Argument order must match the service signature exactly, since several parameters share
        // a type. The bundle is converted with toBundle(), and a new PosCallback wraps the
        // listener on each request.
        fallback.getDukptPinBlock(
            request.isOnlinePin, request.keyIndex, request.minLen, request.maxLen,
            request.cardLen, request.cardNo, request.bypass, request.waitTimeoutMs,
            request.bundle.toBundle(), PosCallback(request.listener)
        )
        logContext.start("Called GetDukptPinBlock}") {
            withLowerChild {
                log("Returning: \$.it")
            }
        }
    }

    /**
     * Reads the service's lastError property and returns it unchanged after logging it.
     */
    override fun getLastError(): String {
        logContext.start("Will Call lastError")
        val result = fallback.lastError
        logContext.start("Called lastError") {
            withLowerChild {
                log("Returning: ${result}")
            }
        }
        return result
    }

    @Throws(RemoteException::class)
    override fun encryptWithPEK(request: PinPad.EncryptWithPekRequest): Int {
        logContext.start("Will Call encryptWithPEK") {
            withLowerChild {
                log("keyType: ${request.keyType}")
                log("keySetNum: ${request.keySetNum}")
                logSensitive("rawData:", ByteUtil.bytes2HexString(request.rawData))
                log("rawDataLen: ${request.rawDataLen}")
                log("outData: ${request.outData}")
                log("outDataLen: ${request.outDataLen}")
                log("outKsn: ${request.outKsn}")
                log("outKsnLen: ${request.outKsnLen}")
            }
        }
        // outData, outDataLen, outKsn and outKsnLen are passed in as containers that the service
        // fills. The lengths are arrays too, which is why they are logged through toList(). The
        // Int result goes back to the caller as the service returns it.
        val result = fallback.encryptWithPek(
            request.keyType, request.keySetNum,
            request.rawData, request.rawDataLen,
            request.outData, request.outDataLen,
            request.outKsn, request.outKsnLen)
        logContext.start("Called encryptWithPEK") {
            withLowerChild {
                // This runs after the service call, so the arrays now hold what the service wrote.
                logSensitive("OutData:", ByteUtil.bytes2HexString(request.outData))
                logSensitive("OutDataLen:", request.outDataLen?.toList())
                logSensitive("OutKsn:", ByteUtil.bytes2HexString(request.outKsn))
                logSensitive("OutKsnLen:", request.outKsnLen?.toList())
            }
        }
        return result
    }

    /**
     * PinInputListener.Stub makes this object a binder callback the service can invoke. Each
     * method passes its arguments straight to the wrapped listener, with no filtering and no
     * thread switching.
     */
    private class PosCallback(private val listener: PinPad.Listener): PinInputListener.Stub() {
        override fun onCancel() {
            listener.onCancel()
        }

        override fun onConfirm(data: ByteArray?, confirm: Boolean) {
            listener.onConfirm(data, confirm)
        }

        override fun onConfirmDukpt(pinBlock: ByteArray?, ksn: ByteArray?) {
            listener.onConfirmDukpt(pinBlock, ksn)
        }

        override fun onError(code: Int) {
            listener.onError(code)
        }

        override fun onInput(bLen: Int, delta: Int) {
            listener.onInput(bLen, delta)
        }
    }
}
