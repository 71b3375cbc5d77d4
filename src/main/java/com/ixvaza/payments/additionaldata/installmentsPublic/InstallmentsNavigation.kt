/*
 * Launch contract for the installments screen: it takes the required data and returns the chosen
 * installment wrapped in ActivityResult.
 */
package com.ixvaza.payments.additionaldata.installmentsPublic

import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.payments.services.installmentsPublic.models.Installment
import app.result.ActivityResult

interface InstallmentsNavigation {
    fun getInstallmentsContract(): ActivityResultContract<InstallmentRequiredData, ActivityResult<Installment>>
}
