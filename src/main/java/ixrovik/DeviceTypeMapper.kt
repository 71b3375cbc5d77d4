/*
 * Translates each DeviceType into the ReaderType of the same name, one to one.
 */
package ixrovik

import com.ixvaza.cps.model.model.reader.DeviceType
import reader.ReaderType

internal object DeviceTypeMapper {
    internal fun map(type: DeviceType): ReaderType {
        // There is no else branch, so a new DeviceType won't compile until it is mapped here.
        return when (type) {
            DeviceType.Qpos -> ReaderType.Qpos
            DeviceType.Unknown -> ReaderType.Unknown
            DeviceType.MagicPos -> ReaderType.MagicPos
            DeviceType.SmartPos -> ReaderType.SmartPos
            DeviceType.TapOnPhone -> ReaderType.TapOnPhone
        }
    }
}
