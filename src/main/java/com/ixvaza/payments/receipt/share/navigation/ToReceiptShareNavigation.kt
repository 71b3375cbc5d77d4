/*
 * Supplies the activity-result contract that opens the receipt share screen for a
 * ReceiptShareRequest and reduces how that screen finishes to a success or error result.
 */
package com.ixvaza.payments.receipt.share.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.payments.receipt.share.ReceiptShareNavigation
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.ui.ReceiptShareActivity
import app.result.ActivityResult

class ToReceiptShareNavigation: ReceiptShareNavigation {
    override fun getReceiptShareContract(): ActivityResultContract<ReceiptShareRequest, ActivityResult<Unit>> =
        object : ActivityResultContract<ReceiptShareRequest, ActivityResult<Unit>>() {
            // The intent comes from the activity's own builder, seeded with the whole request.
            override fun createIntent(context: Context, input: ReceiptShareRequest): Intent =
                ReceiptShareActivity.getIntentBuilder(input).build(context)

            // Only RESULT_OK counts as success; a cancel or any other code maps to ResultError,
            // and any returned intent data is ignored.
            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Unit> =
                if (resultCode == Activity.RESULT_OK) ActivityResult.ResultSuccess(Unit) else ActivityResult.ResultError()
        }
}
