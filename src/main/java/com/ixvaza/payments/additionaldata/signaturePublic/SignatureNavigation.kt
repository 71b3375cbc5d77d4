/*
 * Declares the contract a caller uses to launch signature capture with SignatureRequiredData and
 * get a Unit result back.
 */
package com.ixvaza.payments.additionaldata.signaturePublic

import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult as ContractResult

interface SignatureNavigation {
    fun getSignatureContract(): ActivityResultContract<SignatureRequiredData, ContractResult<Unit>>
}
