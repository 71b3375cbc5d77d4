/*
 * When invoked, forwards only the tlv field of the server response to the reader's
 * posService.sendOnlineResult; nothing is logged or checked here.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class SendOnlineResultHandler(
    private val reader: GardazoHardwareReader,
    private val response: ServerTlvResponse
) : () -> Unit {
    override fun invoke() = sendResult()

    fun sendResult() {
        reader.posService.sendOnlineResult(response.tlv)
    }
}
