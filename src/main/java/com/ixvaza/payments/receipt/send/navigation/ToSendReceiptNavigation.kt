/*
 * Exposes the send-receipt navigation as an activity result contract. A reference number goes in,
 * the send-receipt screen is launched, and its result code comes back as success or error.
 */
package com.ixvaza.payments.receipt.send.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult
import com.ixvaza.payments.receipt.send.ui.SendReceiptActivity
import com.ixvaza.payments.receipt.sendPublic.SendReceiptNavigation

class ToSendReceiptNavigation : SendReceiptNavigation {
    override fun getSendReceiptContract(): ActivityResultContract<String, ActivityResult<Unit>> {
        return object : ActivityResultContract<String, ActivityResult<Unit>>() {
            override fun createIntent(context: Context, refNumber: String): Intent {
                return SendReceiptActivity.getIntentBuilder(refNumber)
                    .build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Unit> {
                // Only RESULT_OK counts as success. A cancel or any other code maps to an error,
                // and any returned intent is ignored.
                return if (resultCode == Activity.RESULT_OK) ActivityResult.ResultSuccess(Unit)
                else ActivityResult.ResultError()
            }
        }
    }
}
