/*
 * Adapts a Printer2 to the Printer interface. addImage passes bitmaps straight through. startPrint
 * turns Printer2's callback-style PrinterListener into a LiveData of Operation. Each startPrint
 * call installs a fresh listener, so only the LiveData returned by the latest call gets the
 * outcome.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.urovo.hardware.PrinterError
import com.ixvaza.reader.urovo.hardware.services.Printer
import emv.Printer2
import emv.PrinterListener

internal class PrinterAdapter(
    private val fallback: Printer2,
    logContextFactory: LogContextFactory,
) : Printer {
    private val logContext: LogContext = logContextFactory.getLogContext(
        "SmartPos-PrinterAdapter",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    override fun addImage(format: Bundle, bitmapBytes: ByteArray) {
        fallback.addImage(format, bitmapBytes)
    }

    /**
     * Synchronized on the adapter, so concurrent callers register their listeners one at a time.
     */
    @Synchronized
    override fun startPrint(): LiveData<Operation<PrinterError, Unit>> {
        val result = MutableLiveData<Operation<PrinterError, Unit>>()
        fallback.setCallback(object : PrinterListener.Stub() {
            // The raw int code is mapped through PrinterError.getByCode and posted as the failure.
            // Posting rather than setting lets this work from whichever thread calls the listener.
            override fun onError(error: Int) {
                logContext.start("Called startPrint") {
                    withLowerChild {
                        log("Returning: $error")
                    }
                }
                result.postError(PrinterError.getByCode(error))
            }

            // Success carries Unit and is logged under the same "Called startPrint" context as the
            // error path.
            override fun onFinish() {
                logContext.start("Called startPrint") {
                    withLowerChild {
                        log("Returning: OK")
                    }
                }
                result.postSuccess()
            }
        })
        return result
    }
}
