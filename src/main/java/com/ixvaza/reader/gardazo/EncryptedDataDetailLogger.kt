/*
 * Writes an encrypted card payload's KSN and TLV data through the sensitive-logging call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData

// It logs sensitive encrypted data details.
internal class EncryptedDataDetailLogger(
    private val data: EncryptedData?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Non-DUKPT or null data yields a null KSN value.
        op.logSensitive("ksn:", data?.takeIf { it.isDukptData() }?.getKsn())
        op.logSensitive("TlvList:", data?.encryptedData)
    }
}
