/*
 * Maps reader model ids to enum values and each model to a ReaderType, with NotSet as the fallback
 * for unrecognised ids.
 */
package com.model.ixvaza.model.reader

import reader.ReaderType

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
     * The three Gardazo QPOS models give Qpos and GardazoMagicPos gives MagicPos; every other
     * model gives Unknown.
     */
    val deviceType: ReaderType
        get() = when (this) {
            Drd50 -> ReaderType.Unknown
            Bluepad -> ReaderType.Unknown
            GardazoQposBt -> ReaderType.Qpos
            GardazoQposCute -> ReaderType.Qpos
            GardazoQposMini -> ReaderType.Qpos
            GardazoMagicPos -> ReaderType.MagicPos
            Phone -> ReaderType.Unknown
            UrovoSmartPos -> ReaderType.Unknown
            NotSet -> ReaderType.Unknown
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "urovo" yields NotSet while "UROVO" yields
         * UrovoSmartPos. An empty id matches NotSet's own id.
         */
        fun fromId(id: String): ReaderModel =
            values().firstOrNull { it.id == id } ?: NotSet
    }
}
