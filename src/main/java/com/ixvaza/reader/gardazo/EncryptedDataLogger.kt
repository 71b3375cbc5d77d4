/*
 * Nests the encrypted-data detail logger so its KSN and TLV entries land one child level below the
 * caller's element.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData

// It calls the encrypted data detail logger.
internal class EncryptedDataLogger(
    private val data: EncryptedData?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.withLowerChild(EncryptedDataDetailLogger(data))
    }
}
