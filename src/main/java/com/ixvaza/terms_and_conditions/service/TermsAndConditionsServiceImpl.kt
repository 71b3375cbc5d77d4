/*
 * Wraps the repository calls as LiveData of OperationResult. Each network call runs in the
 * injected coroutine scope through loadingOperationWithScope. RemoteError failures are converted
 * to ApiFailure with toErrorDetails.
 */
package com.ixvaza.terms_and_conditions.service

import androidx.lifecycle.LiveData
import app.resources3.foldResponse
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.terms_and_conditions.TermsAndConditionsService
import com.ixvaza.terms_and_conditions.repository.TermsAndConditionsRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class TermsAndConditionsServiceImpl (
    private val coroutineScope: CoroutineScope,
    private val tycRepository: TermsAndConditionsRepository
) : TermsAndConditionsService {

    override fun acceptTermsAndConditions(): LiveData<OperationResult<ApiFailure, Unit>> = loadingOperationWithScope(coroutineScope) { liveData ->
        val response = tycRepository.acceptTermsAndConditions()
        // mapError converts only the error side, so a success still carries Unit. postValue can be
        // called from any thread, so the dispatcher of the scope does not matter here.
        liveData.postValue(response.mapError { it.toErrorDetails {} })
    }

    /**
     * Unlike the other two methods, this returns the URL synchronously instead of as LiveData.
     */
    override fun getTermsAndConditions(): String {
        return tycRepository.getTermsAndConditionsUrl()
    }

    override fun getTermsAndConditionsNeedSign(): LiveData<OperationResult<ApiFailure, Boolean>> = loadingOperationWithScope(coroutineScope) { liveData ->
        val response = tycRepository.getTermsAndConditionsNeedSign()
        // foldResponse turns a failure into error details and a success into the needSign flag
        // from the response data, so observers receive only that Boolean.
        liveData.postValue(response.foldResponse({ it.toErrorDetails {} }, { it.data.needSign }))
    }

}
