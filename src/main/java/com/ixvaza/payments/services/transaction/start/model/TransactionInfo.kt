/*
 * Holds the details of a started transaction, built from the network reply and used by the start
 * repositories below.
 */
package com.ixvaza.payments.services.transaction.start.model

import java.io.Serializable

/**
 * Implements java.io.Serializable, so each nested type held here must also be serializable for
 * serialization to succeed.
 */
data class TransactionInfo(
    val id: String,
    val type: String,
    val ticketNumber: String,
    val refNumber: String,
    val terminalId: String,
    val timeZone: String,
    val establishment: Establishment,
    val merchant: Merchant,
    val paymentMethod: PaymentMethod
): Serializable
