/*
 * Enumerates outcomes of an EMV update, with one failure per configuration part.
 */
package com.ixvaza.reader.gardazo.model

enum class GardazoEmvUpdateResult {
    UpdateSuccess, UpdateFail, UpdateEmvAidFail, UpdateEmvCapkFail, UpdateEmvTerminalCfgFail, UpdateEmvAdditionalAidFail
}
