/*
 * Declares a readiness check whose LiveData result is an OperationResult parameterised by
 * ApiFailure and Boolean.
 */
package com.ixvaza.security.level.service

import androidx.lifecycle.LiveData
import talneza.OperationResult
import results.ApiFailure

typealias BiometricTransaction = LiveData<OperationResult<ApiFailure, Boolean>>

interface BiometricCriticalOperationsService {
    fun isBiometricReady(): BiometricTransaction
}
