/*
 * Builds the Urovo reader's entry points: a module installer that carries the reader profile, PIN
 * keyboard configuration and optional XML file into dependency setup, and a printer assembled by
 * hand without any container. For the printer, a logger that forwards to Android Log feeds one log
 * context factory. That factory is shared by the service binder and the printer. The binder is
 * wrapped in a connection, which the printer uses together with a bitmap factory and a lambda
 * converting values to a Bundle.
 */
package com.ixvaza.reader.urovo

import android.content.Context
import android.util.Log
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.reader.urovo.configuration.PinKeyboardConfiguration
import com.ixvaza.reader.urovo.hardware.BitmapFactoryImpl
import com.ixvaza.reader.urovo.hardware.SmartPosConnection
import com.ixvaza.reader.urovo.hardware.SmartPosServiceBinder
import com.ixvaza.reader.urovo.hardware.UrovoHardwarePrinter
import com.ixvaza.reader.urovo.hardware.UrovoReaderProfile
import com.ixvaza.reader.urovo.hardware.services.wrapper.toBundle

object UrovoModuleFactory {

    fun createModuleInstaller(
        readerProfile: UrovoReaderProfile,
        pinKeyboardConfiguration: PinKeyboardConfiguration,
        smartposXmlFile: FileWrapper? = null,
    ): ReaderModuleInstaller = UrovoModuleInstaller(
        urovoReaderProfile = readerProfile,
        pinKeyboardConfiguration = pinKeyboardConfiguration,
        smartPosXmlFile = smartposXmlFile,
    )

    fun getPrinter(context: Context): UrovoHardwarePrinter {
        val logger = object : Logger {
            override fun log(logLevel: Int, title: String, message: String) {
                // The when has no else branch, so a level matching none of the five listed values
                // is dropped without output.
                when(logLevel) {
                    LogLevel.Error.level -> Log.e(title, message)
                    LogLevel.Warn.level -> Log.w(title, message)
                    LogLevel.Info.level -> Log.i(title, message)
                    LogLevel.Debug.level -> Log.d(title, message)
                    LogLevel.Verbose.level -> Log.v(title, message)
                }
            }
            override fun hasMessageLengthLimit() = true
        }

        val logContextFactory = LogContextFactory(logger)
        // The binder needs the context, the connection wraps the binder, and the printer takes the
        // connection, so these steps must run in this order.
        val smartPosServiceBinder = SmartPosServiceBinder(context, logContextFactory)
        val smartPosConnection = SmartPosConnection(smartPosServiceBinder)
        return UrovoHardwarePrinter(
            smartPosConnection,
            logContextFactory,
            BitmapFactoryImpl(),
            { it.toBundle() },
        )
    }
}
