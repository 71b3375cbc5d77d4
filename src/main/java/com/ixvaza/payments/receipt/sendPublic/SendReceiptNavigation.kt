/*
 * Lets other modules get the contract that opens the send-receipt flow from a String input.
 */
package com.ixvaza.payments.receipt.sendPublic

import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult as NavigationResult

interface SendReceiptNavigation {
    fun getSendReceiptContract(): ActivityResultContract<String, NavigationResult<Unit>>
}
