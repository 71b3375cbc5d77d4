/*
 * Reader identity, version and model details; the id and battery info may be null.
 */
package reader.info

import com.model.ixvaza.model.reader.ReaderModel

data class ReaderInfo2(
    val id: String?,
    val serial: String,
    val firmware: String,
    val hardwareVersion: String,
    val model: ReaderModel,
    val batteryInfo: BatteryInfo2?
)
