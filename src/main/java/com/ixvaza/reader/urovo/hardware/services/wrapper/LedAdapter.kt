/*
 * Adapts the Led2 service to the Led interface, turning each Led.Color into its numeric id and
 * logging before and after every call. Switching all lights off is built on the single-light path,
 * so each colour gets its own pair of log entries.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.urovo.hardware.services.Led
import emv.Led2

internal class LedAdapter(private val fallback: Led2, logContextFactory: LogContextFactory): Led {
    private val logContext: LogContext = logContextFactory.getLogContext(
        "SmartPos-MagCardReader", LogLevel.Info,
        "--------------------------------------------------"
    )

    override fun turnOff(led: Led.Color) {
        logContext.start("Will Call turnOff") {
            withLowerChild {
                log("led: $led")
            }
        }
        // Led2 takes the colour's numeric id, not the enum.
        fallback.turnOff(led.id)
        logContext.start("Called turnOff")
    }

    override fun turnOffAll() {
        // Walks every Led.Color in declaration order; if one turnOff throws, the colours after it
        // stay untouched.
        Led.Color.values().forEach { turnOff(it) }
    }

    override fun turnOn(led: Led.Color) {
        logContext.start("Will Call turnOn") {
            withLowerChild {
                log("led: $led")
            }
        }
        fallback.turnOn(led.id)
        logContext.start("Called turnOn")
    }
}
