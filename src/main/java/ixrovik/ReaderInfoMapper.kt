/*
 * Copies a transaction ReaderInfo into ReaderDetails, converting the model with toReaderModel and
 * the battery data with mapBattery.
 */
package ixrovik

import app.evlavan.toReaderModel
import com.ixvaza.cps.model.model.transaction.reader.BatteryInfo
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import reader.info.BatteryInfo2 as ReaderBattery
import reader.info.ReaderInfo2 as ReaderDetails

internal object ReaderInfoMapper {

    private fun mapBattery(batteryInfo: BatteryInfo?): ReaderBattery? {
        // A reader that reports no battery info yields null rather than an empty battery object.
        return batteryInfo?.let {
            ReaderBattery(it.percentage, it.isCharging)
        }
    }

    /**
     * The identifying fields pass through unchanged.
     */
    internal fun map(readerInfo: ReaderInfo): ReaderDetails {
        return ReaderDetails(
            id = readerInfo.id,
            serial = readerInfo.serial,
            firmware = readerInfo.firmware,
            hardwareVersion = readerInfo.hardwareVersion,
            model = readerInfo.model.toReaderModel(),
            batteryInfo = mapBattery(readerInfo.batteryInfo)
        )
    }
}
