/*
 * Two-valued outcome stating whether a transaction is accepted or refused.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model

enum class AcceptOrRefuseTransaction {
    ACCEPT_TRANSACTION,
    REFUSE_TRANSACTION
}
