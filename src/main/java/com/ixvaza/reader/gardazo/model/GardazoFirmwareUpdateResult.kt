/*
 * Enumerates firmware update states: success, failures by cause, in progress, reconnecting.
 */
package com.ixvaza.reader.gardazo.model

enum class GardazoFirmwareUpdateResult {
    UpdateSuccess, UpdateFail, UpdatePacketVerifyError, UpdatePacketLenError, UpdateLowPower, Updating, UsbReconnecting
}
