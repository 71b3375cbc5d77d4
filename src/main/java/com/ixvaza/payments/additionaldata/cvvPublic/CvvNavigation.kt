/*
 * Exposes an activity result contract that takes the card's CvvCardData and returns a
 * ContractResult carrying a String.
 */
package com.ixvaza.payments.additionaldata.cvvPublic

import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult as ContractResult
import com.ixvaza.payments.additionaldata.cvvPublic.model.CvvCardData

interface CvvNavigation {
    fun getCvvContract(): ActivityResultContract<CvvCardData, ContractResult<String>>
}
