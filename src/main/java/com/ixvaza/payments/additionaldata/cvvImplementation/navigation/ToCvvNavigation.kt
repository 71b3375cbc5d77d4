/*
 * Supplies the activity-result contract that opens the CVV entry screen for a card and turns what
 * comes back into a typed result. The card goes out in the intent built by CvvActivity, and the
 * entered CVV returns as a string extra written by CvvFragment under KEY_ENTERED_CVV.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult
import com.ixvaza.payments.additionaldata.cvvImplementation.ui.CvvActivity
import com.ixvaza.payments.additionaldata.cvvImplementation.ui.fragments.CvvFragment
import com.ixvaza.payments.additionaldata.cvvPublic.CvvNavigation
import com.ixvaza.payments.additionaldata.cvvPublic.model.CvvCardData

class ToCvvNavigation : CvvNavigation {

    override fun getCvvContract(): ActivityResultContract<CvvCardData, ActivityResult<String>> {
        return object : ActivityResultContract<CvvCardData, ActivityResult<String>>() {
            override fun createIntent(context: Context, card: CvvCardData): Intent {
                return CvvActivity.getIntentBuilder(card).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<String> {
                // resultCode is never checked, so success depends only on this extra being
                // present. The back path finishes without setting a result, so it ends as
                // ResultError.
                val cvv = intent?.getStringExtra(CvvFragment.KEY_ENTERED_CVV)

                return if (cvv != null) {
                    ActivityResult.ResultSuccess(cvv)
                } else {
                    ActivityResult.ResultError()
                }
            }
        }
    }
}
