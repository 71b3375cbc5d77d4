/*
 * Serializable wrapper for the receipt text returned for sharing.
 */
package com.ixvaza.payments.receipt.share.model

import java.io.Serializable

data class ShareableReceipt(val message: String) : Serializable
