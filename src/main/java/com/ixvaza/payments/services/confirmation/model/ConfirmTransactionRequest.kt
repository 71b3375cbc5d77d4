/*
 * Holds the inputs for confirming a transaction; only nationalId may be null.
 */
package com.ixvaza.payments.services.confirmation.model

import java.io.Serializable

data class ConfirmTransactionRequest(
    val refNumber: String,
    val readerModel: String,
    val readerSerialNumber: String,

    val nationalId: String?
) : Serializable
