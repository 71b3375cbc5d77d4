/*
 * Reader models, each tagged with a string id. getById scans every constant for an exact,
 * case-sensitive match and falls back to NotSet, so "UROVO" yields UrovoSmartPos while "urovo"
 * yields NotSet.
 */
package com.ixvaza.cps.model.model.reader

enum class ReaderModel(val id: String) {
    Drd50("drd50"),
    Bluepad("bluepad"),
    GardazoQposBt("gardazo"),
    GardazoQposCute("gardazo_cute"),
    GardazoQposMini("gardazo_pinpad"),
    GardazoMagicPos("magicpos"),
    Phone("phone"),
    UrovoSmartPos("UROVO"),
    NotSet("");

    /**
     * Only MagicPos and the three Gardazo Qpos variants get a specific type, and every other
     * model, UrovoSmartPos included, returns Unknown.
     */
    fun getDeviceType(): DeviceType {
        return when (this) {
            GardazoMagicPos -> DeviceType.MagicPos
            GardazoQposMini, GardazoQposCute, GardazoQposBt -> DeviceType.Qpos
            else -> DeviceType.Unknown
        }
    }

    companion object {
        fun getById(id: String): ReaderModel = values().find { it.id == id } ?: NotSet
    }
}
