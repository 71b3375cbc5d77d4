/*
 * Terms contract: a plain String getter plus two calls whose outcomes arrive as LiveData of
 * OperationResult, holding either an ApiFailure or a value.
 */
package com.ixvaza.terms_and_conditions

import androidx.lifecycle.LiveData
import talneza.OperationResult
import results.ApiFailure

 interface TermsAndConditionsService {
    fun getTermsAndConditions(): String

    fun getTermsAndConditionsNeedSign(): LiveData<OperationResult<ApiFailure, Boolean>>

    fun acceptTermsAndConditions(): LiveData<OperationResult<ApiFailure, Unit>>

}
