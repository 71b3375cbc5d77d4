/*
 * Supplies the contract that launches InstallmentsActivity with the caller's
 * InstallmentRequiredData and turns the activity's result into an ActivityResult holding the
 * chosen Installment. createIntent hands the data to the activity's intent builder, and
 * parseResult reads back the extra that InstallmentsFragment writes under KEY_SELECTED_INSTALLMENT
 * just before it finishes the activity.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.payments.additionaldata.installmentsImplementation.ui.InstallmentsActivity
import com.ixvaza.payments.additionaldata.installmentsImplementation.ui.fragments.InstallmentsFragment
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentRequiredData
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentsNavigation
import com.ixvaza.payments.services.installmentsPublic.models.Installment
import app.result.ActivityResult

internal class ToInstallmentsNavigation : InstallmentsNavigation {

    override fun getInstallmentsContract(): ActivityResultContract<InstallmentRequiredData, ActivityResult<Installment>> {
        return object : ActivityResultContract<InstallmentRequiredData, ActivityResult<Installment>>() {
            override fun createIntent(context: Context, installmentRequiredData: InstallmentRequiredData): Intent {
                return InstallmentsActivity.getIntentBuilder(installmentRequiredData).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Installment> {
                // Any code other than RESULT_OK, such as RESULT_CANCELED, maps to ResultError. An
                // OK result must carry a serializable Installment extra, because the non-null
                // assertion throws when that extra is missing or has another type.
                return if (resultCode == Activity.RESULT_OK) {
                    val selectedInstallment =
                        intent?.getSerializableExtra(InstallmentsFragment.KEY_SELECTED_INSTALLMENT) as? Installment
                    ActivityResult.ResultSuccess(selectedInstallment!!)
                } else {
                    ActivityResult.ResultError()
                }
            }
        }
    }
}
