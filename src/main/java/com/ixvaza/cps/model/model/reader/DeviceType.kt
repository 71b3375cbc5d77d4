/*
 * Kinds of reader device, with Unknown used for any model not mapped to a specific kind.
 */
package com.ixvaza.cps.model.model.reader

enum class DeviceType {
    Unknown,
    Qpos,
    MagicPos,
    SmartPos,
    TapOnPhone
}
