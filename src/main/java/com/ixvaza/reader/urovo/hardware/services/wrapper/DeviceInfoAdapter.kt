/*
 * Implements DeviceInfo by forwarding each query to a wrapped DeviceInfo2 and logging around each
 * call through one shared log context. Each getter first logs a "Will Call" entry. It then calls
 * the delegate and, before returning, logs the result nested under a "Called" entry. The value
 * passes through unchanged, so callers see exactly what the delegate returns. Calls need no set
 * order and keep no state apart from the logger.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.hardware.urovo.services.DeviceInfo
import emv.DeviceInfo2

internal class DeviceInfoAdapter(
    private val fallback: DeviceInfo2,
    logContextFactory: LogContextFactory
) : DeviceInfo {

    /**
     * Built once per adapter from the factory with a name, the Info level and a separator line,
     * then shared by every getter, so all entries from this instance go to the same context.
     */
    private val logContext = logContextFactory.getLogContext(
        "SmartPos-DeviceInfo",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    override fun getAndroidKernelVersion(): String {
        logContext.start("Will Call androidKernelVersion")
        // The also block runs only after the delegate returns, logs the value and hands back the
        // same value; if the delegate throws, no "Called" entry is written and the exception
        // propagates.
        return fallback.getAndroidKernelVersion().also { value ->
            logContext.start("Called androidKernelVersion") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getAndroidOSVersion(): String {
        logContext.start("Will Call androidOSVersion")
        return fallback.getAndroidOSVersion().also { value ->
            logContext.start("Called androidOSVersion") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getFirmwareVersion(): String {
        logContext.start("Will Call firmwareVersion")
        return fallback.getFirmwareVersion().also { value ->
            logContext.start("Called firmwareVersion") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getHardwareVersion(): String {
        logContext.start("Will Call hardwareVersion")
        return fallback.getHardwareVersion().also { value ->
            logContext.start("Called hardwareVersion") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getIccId(): String {
        logContext.start("Will Call iccid")
        return fallback.getIccId().also { value ->
            logContext.start("Called iccid") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getImei(): String {
        logContext.start("Will Call imei")
        return fallback.getImei().also { value ->
            logContext.start("Called imei") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getImsi(): String {
        logContext.start("Will Call imsi")
        // The value comes from getUniqueId rather than a method named for imsi, so entries
        // labelled imsi show whatever getUniqueId returns.
        return fallback.getUniqueId().also { value ->
            logContext.start("Called imsi") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getManufacture(): String {
        logContext.start("Will Call manufacture")
        return fallback.getManufacture().also { value ->
            logContext.start("Called manufacture") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getModel(): String {
        logContext.start("Will Call model")
        return fallback.getModel().also { value ->
            logContext.start("Called model") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getRomVersion(): String {
        logContext.start("Will Call romVersion")
        // Likewise, romVersion entries show the result of getBuildId.
        return fallback.getBuildId().also { value ->
            logContext.start("Called romVersion") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun getSerialNo(): String {
        logContext.start("Will Call serialNo")
        return fallback.getSerialNo().also { value ->
            logContext.start("Called serialNo") { withLowerChild { log("Returning: $value") } }
        }
    }

    override fun isOnDock(): Boolean {
        logContext.start("Will Call isOnDock")
        // The string template logs the Boolean as "true" or "false".
        return fallback.isOnDock().also { value ->
            logContext.start("Called isOnDock") { withLowerChild { log("Returning: $value") } }
        }
    }
}
