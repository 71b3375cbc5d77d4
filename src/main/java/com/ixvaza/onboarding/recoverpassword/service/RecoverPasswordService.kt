/*
 * Exposes password recovery as LiveData carrying an OperationResult of ApiFailure or Unit.
 */
package com.ixvaza.onboarding.recoverpassword.service

import androidx.lifecycle.LiveData
import talneza.OperationResult
import results.ApiFailure

interface RecoverPasswordService {
    fun recoverPassword(email : String): LiveData<OperationResult<ApiFailure, Unit>>

}
