/*
 * Top-level extensions that convert a device type, a reader info and a reader model into the app's
 * reader types, each by delegating to a mapper object.
 */
package app.evlavan

import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import reader.ReaderType
import ixrovik.ReaderInfoMapper
import ixrovik.ReaderModelMapper

// global extension functions

fun DeviceType.toDeviceModel(): ReaderType {
    return ixrovik.DeviceTypeMapper.map(this)
}

fun ReaderInfo.toReaderInfoModel() = ReaderInfoMapper.map(this)

fun com.ixvaza.cps.model.model.reader.ReaderModel.toReaderModel() =
    ReaderModelMapper.map(this)
