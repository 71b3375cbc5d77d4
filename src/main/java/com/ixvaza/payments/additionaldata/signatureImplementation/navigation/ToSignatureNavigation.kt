/*
 * Supplies an activity-result contract that opens the signature screen with the request data and
 * turns its result code into a success or error outcome. Callers register the contract, launch it
 * with SignatureRequiredData, and receive ActivityResult<Unit>. Nothing is read back from the
 * returned intent.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult
import com.ixvaza.payments.additionaldata.signatureImplementation.ui.SignatureActivity
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureNavigation
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureRequiredData

internal class ToSignatureNavigation : SignatureNavigation {

    override fun getSignatureContract(): ActivityResultContract<SignatureRequiredData, ActivityResult<Unit>> {
        return object :
            ActivityResultContract<SignatureRequiredData, ActivityResult<Unit>>() {
            override fun createIntent(
                context: Context,
                signatureRequest: SignatureRequiredData
            ): Intent {
                // The request reaches SignatureActivity through its intent builder, which needs
                // the context to build the intent.
                return SignatureActivity.getIntentBuilder(
                    signatureRequest
                ).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Unit> {
                // Only RESULT_OK counts as success. RESULT_CANCELED, for example after a back
                // press, or any other code becomes an error.
                return if (resultCode == Activity.RESULT_OK) {
                    ActivityResult.ResultSuccess(value = Unit)
                } else
                    ActivityResult.ResultError()
            }
        }
    }
}
