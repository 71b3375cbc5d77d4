/*
 * Public contract that exposes the TormeNex URL result and an availability flag as LiveData.
 */
package com.ixvaza.featureTormenexPublic

import androidx.lifecycle.LiveData
import talneza.OperationResult
import results.ApiFailure

interface TormeNexService {
    fun getTormeNexURL(): LiveData<OperationResult<ApiFailure, String>>
    fun isAvailable(): LiveData<Boolean>
}
