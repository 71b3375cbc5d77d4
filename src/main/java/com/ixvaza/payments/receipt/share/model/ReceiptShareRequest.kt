/*
 * Serializable share input: an operation id plus an optional message.
 */
package com.ixvaza.payments.receipt.share.model

import java.io.Serializable

data class ReceiptShareRequest @JvmOverloads constructor(
    val operationId: Int,
    val message: String? = null
) : Serializable
