/*
 * Supplies the activity-result contract other modules use to ask for a national ID. The input is
 * an optional minimum length, handed to NationalIdActivity's intent builder. The output is the ID
 * string, read back from the result intent under the same key NationalIdFragment writes.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.ixvaza.payments.additionaldata.nationalIdImplementation.ui.NationalIdActivity
import com.ixvaza.payments.additionaldata.nationalIdImplementation.ui.fragments.NationalIdFragment
import com.ixvaza.payments.additionaldata.nationalIdPublic.NationalIdNavigation

class ToNationalIdNavigation : NationalIdNavigation {
    override fun getNationalIdContract(): ActivityResultContract<Int?, String?> {
        return object : ActivityResultContract<Int?, String?>() {
            override fun createIntent(context: Context, minLenth: Int?): Intent {
                val intent = NationalIdActivity.getIntentBuilder(minLenth).build(context)
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): String? {
                // Null when the activity returned no intent or the extra is absent.
                return intent?.getStringExtra(NationalIdFragment.KEY_ENTERED_NATIONAL_ID)
            }
        }
    }
}
