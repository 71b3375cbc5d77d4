/*
 * Lets other modules get the activity-result contract that opens receipt sharing from a
 * ReceiptShareRequest and reports a Unit result.
 */
package com.ixvaza.payments.receipt.share

import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult as NavigationResult
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest

interface ReceiptShareNavigation {
    fun getReceiptShareContract(): ActivityResultContract<ReceiptShareRequest, NavigationResult<Unit>>
}
