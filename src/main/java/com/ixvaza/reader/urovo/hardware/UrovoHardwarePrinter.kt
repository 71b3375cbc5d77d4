/*
 * Prints a bitmap, or a bitmap built from a file, on a smart POS printer by opening a connection,
 * printing through the connected service, and then disconnecting. Each public print call goes
 * through printWhenConnected. It chains the print action after connect's result with
 * switchMapWhenCompleted, and chains disconnect after that with doWhenCompleted. connect stores
 * the service it receives in a shared field, and printBitmap reads that field. Errors come back as
 * PrinterError values inside the returned LiveData rather than as exceptions.
 */
package com.ixvaza.reader.urovo.hardware

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.utils.bitmap.toCompressedByteArray
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.doWhenCompleted
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.cps.utils.operations.switchMapWhenCompleted
import com.ixvaza.reader.hardware.urovo.services.SmartPosService

/**
 * Printer only works for smart pos devices, bitmaps must be at most 384 pixels wide
 */
class UrovoHardwarePrinter constructor(
    val connection: SmartPosConnection,
    val logContextFactory: LogContextFactory,
    private val bitmapFactory: BitmapFactory,
    private val bitmapFormatFactory: (Map<String, Any?>) -> Bundle,
    ) {

    /**
     * Null until the first onConnected stores a service, and printBitmap reads it afterwards.
     */
    private var service : SmartPosService? = null

    private val logContext = logContextFactory.getLogContext("SmartPosUrovoHardwarePrinter", LogLevel.Info, "--------------------------------------------------") //Default log context

    private fun connect () : LiveData<Operation<PrinterError, Unit>>  {
        val result = MutableLiveData<Operation<PrinterError,Unit>>(Operation.Loading())
        // The listener removes itself in either callback, so each connect call completes its own
        // LiveData once and ignores later connection events.
        val listener = object : SmartPosConnection.ConnectionListener {
            override fun onConnected(service: SmartPosService) {
                logContext.start("OnConnected called") {
                    this.log("Completiong connection operation with success"); withChild { this.log("Service: $service") }
                }
                this@UrovoHardwarePrinter.service = service
                connection.removeListener(this)
                result.postSuccess()
            }

            override fun onDisconnected() {
                logContext.start("onDisconnected called") {this.log("Completing connection operation with failure")}
                connection.removeListener(this)
                result.postError(PrinterError.ERROR_CONNECTION)
            }
        }
        connection.addListener(listener)
        connection.connect()
        return result
    }

    private fun printBitmap(bitmap: Bitmap) : LiveData<Operation<PrinterError, Unit>>
    {
        // The width is checked before the service is touched, so a 400‑pixel‑wide bitmap returns
        // ERROR_BITMAP_MAX_WIDTH_EXCEEDED without any printer call.
        if(bitmap.width > MAX_WIDTH)
            return MutableLiveData(Operation.Error(PrinterError.ERROR_BITMAP_MAX_WIDTH_EXCEEDED))

        // The run block yields null when there is no service, when the connection has dropped, or
        // when the service throws. The elvis operator turns all three cases into ERROR_UNKNOWN.
        return service?.run {
            if(!connection.connected)
                return@run null

            try {
                // The offset centres the image on the paper. A 300‑pixel bitmap gets (384−300)/2 =
                // 42, and an odd gap rounds down, so 383 pixels gives 0.
                val format = bitmapFormatFactory(
                    mapOf("offset" to ((MAX_WIDTH - bitmap.width) / 2), "width" to bitmap.width, "height" to bitmap.height)
                )
                printer.addImage(format, bitmap.toCompressedByteArray(quality = 100))
                return@run printer.startPrint()
            }
            catch (e : SmartPosService.SmartPosServiceException){
                return@run null
            }
        } ?: MutableLiveData(Operation.Error(PrinterError.ERROR_UNKNOWN))
    }

    private fun printWhenConnected(action: ()-> LiveData<Operation<PrinterError, Unit>>) : LiveData<Operation<PrinterError, Unit>> {
        return connect()
            .switchMapWhenCompleted { action() }
            .doWhenCompleted { disconnect() }
    }

    private fun disconnect ()  {
        logContext.start("Requested: disconnect")
        // A listener and a disconnect call are made only if the connection is currently connected;
        // otherwise this method does nothing beyond logging.
        val target = if(connection.connected) { connection } else null
        val listener = object : SmartPosConnection.ConnectionListener {
            override fun onConnected(service: SmartPosService) { }
            override fun onDisconnected() {
                logContext.start("onDisconnected called"){
                    log("Completing disconnection operation with success");
                }
                target?.removeListener(this)
            }
        }

        target?.addListener(listener)
        target?.disconnect()
    }

    fun print (bitmap: Bitmap) : LiveData<Operation<PrinterError, Unit>> {
        return printWhenConnected{ printBitmap(bitmap) }
    }

    fun print (fileWrapper: FileWrapper) : LiveData<Operation<PrinterError, Unit>> {
        return printWhenConnected{
            // When createBitmap returns null, the result is ERROR_FILE_NOT_FOUND. The disconnect
            // still follows, because this lambda runs inside printWhenConnected.
            bitmapFactory.createBitmap(fileWrapper)?.let { printBitmap(it) }
                ?: MutableLiveData(Operation.Error(PrinterError.ERROR_FILE_NOT_FOUND))
        }
    }

    companion object {
        /**
         * The same value serves as the width limit and as the base for the centring offset.
         */
        const val MAX_WIDTH = 384
    }

}
