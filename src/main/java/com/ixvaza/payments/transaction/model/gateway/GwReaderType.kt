/*
 * Enumerates the six reader type values, ending with Phone.
 */
package com.ixvaza.payments.transaction.model.gateway

enum class GwReaderType {
    QposBt,
    QposMini,
    QposCute,
    MagicPos,
    UrovoSmartPos,
    Phone
}
