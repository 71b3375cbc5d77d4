/*
 * Adapts the device's BeeperService to the Beeper interface by forwarding each call unchanged and
 * logging an entry before and after it. If the service throws, the exception propagates and the
 * second entry is never written.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import android.os.RemoteException
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.hardware.urovo.services.Beeper
import emv.BeeperService

internal class BeeperAdapter(private val fallback: BeeperService, logContextFactory: LogContextFactory) : Beeper {
    private val logContext: LogContext = logContextFactory.getLogContext(
        "SmartPos-Beeper", LogLevel.Info,
        "--------------------------------------------------"
    )

    /**
     * Logs the requested duration in a nested child entry, then hands the same value straight to
     * the service.
     */
    override fun startBeep(msec: Int) {
        logContext.start("Will Call startBeep") {
            withLowerChild {
                log("msec: $msec")
            }
        }
        fallback.startBeep(msec)
        logContext.start("Called startBeep")
    }

    /**
     * The annotation declares RemoteException for Java callers; nothing here catches it.
     */
    @Throws(RemoteException::class)
    override fun stopBeep() {
        logContext.start("Will Call stopBeep")
        fallback.stopBeep()
        logContext.start("Called stopBeep")
    }
}
