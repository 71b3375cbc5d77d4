/*
 * Maps each device type to the reader model used to drive it.
 */
package com.ixvaza.payments.transaction.model

import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.ReaderModel

fun DeviceType.asReaderModel(): ReaderModel {
    return when (this) {
        DeviceType.Qpos -> ReaderModel.GardazoQposBt
        DeviceType.MagicPos -> ReaderModel.GardazoMagicPos
        DeviceType.SmartPos -> ReaderModel.UrovoSmartPos
        DeviceType.TapOnPhone -> ReaderModel.Phone
        // Unknown device types map to NotSet instead of failing.
        DeviceType.Unknown -> ReaderModel.NotSet
    }
}
