/*
 * Serves terms-and-conditions lists and records the user's answers to them, returning LiveData of
 * OperationResult. Login terms come from the session settings in the user's login data, with no
 * repository call. Feature terms are loaded by id inside a loading operation on the injected
 * coroutine scope. Saving answers calls one of two repository methods depending on the type, and
 * repository errors are turned into TyCServiceError.
 */
package com.ixvaza.featureTermsAndConditions.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.UserService
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceBase
import app.resources3.toErrorDetails
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.ixvaza.featureTermsAndConditions.api.model.TyCServiceError
import com.ixvaza.featureTermsAndConditions.repository.TermsAndConditionsRepository
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.postSuccess
import talneza.switchMapSuccess
import results.ApiFailure

class TermsAndConditionService(
    private val termsAndConditionsRepository: TermsAndConditionsRepository,
    private val userService: UserService,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Built once when the service is created, so every Login request gets this same LiveData. Each
     * successful login-data emission switches to a fresh LiveData holding that session's settings.
     */
    private val loginTermsAndConditions =
        userService
            .loginData
            .mapToResourceBase()
            .switchMapSuccess { session ->
                MutableLiveData<OperationResult<ApiFailure, TermsAndConditionsList>>().apply {
                    postSuccess(session.settings)
                }
            }

    private fun getFeatureTermsAndCondition(id: Int): LiveData<OperationResult<ApiFailure, TermsAndConditionsList>> {
        return loadingOperationWithScope(coroutineScope) {
            val response = termsAndConditionsRepository.getTermsAndConditions(id)
            // Failures become error details, and toErrorDetails receives a lambda that can expire
            // the session through authService.
            postValue(response.mapError { error -> error.toErrorDetails { authService.expireSession() } })
        }
    }

    fun getTermsAndCondition(
        tycFeature: TermsAndConditionType,
    ): LiveData<OperationResult<ApiFailure, TermsAndConditionsList>> {
        // The when covers both the Login and Feature types. Login returns the cached LiveData,
        // while Feature starts a new repository request on every call.
        return when (tycFeature) {
            is TermsAndConditionType.Login -> loginTermsAndConditions
            is TermsAndConditionType.Feature -> getFeatureTermsAndCondition(tycFeature.id)
        }
    }

    /**
     * Login saves the accepted and rejected lists as given. Feature ignores rejectedList and sends
     * one flag per entry of terms. For example, terms [A, B, C] with accepted [B] gives [false,
     * true, false].
     */
    fun notifyTyCChanges(
        termsAndConditionType: TermsAndConditionType,
        acceptedList: List<TermsAndConditions>,
        rejectedList: List<TermsAndConditions>,
        terms: List<TermsAndConditions>,
    ): LiveData<OperationResult<TyCServiceError, Unit>> {
        return loadingOperationWithScope(coroutineScope) {
            val tycResponse: RepositoryResponse<out TermsAndConditionsError, Unit>
            when (termsAndConditionType) {
                is TermsAndConditionType.Login -> {
                    tycResponse = termsAndConditionsRepository.saveLoginTermAcceptance(acceptedList, rejectedList)
                }
                is TermsAndConditionType.Feature -> {
                    val id = termsAndConditionType.id
                    // One flag per term, in the terms' own order: true when it was accepted
                    tycResponse = termsAndConditionsRepository.saveTermAcceptance(id, terms.map { it in acceptedList })
                }
            }
            // IO errors keep their reason as details, Response errors keep their message, and
            // Request errors keep either the legal-manager message or the error's message and
            // title.
            postValue(tycResponse.mapError { error ->
                when (error) {
                    is RepositoryResponse.Error.IO -> TyCServiceError.Other(
                        ApiFailure.IOFailure(details = error.reason.toString())
                    )
                    is RepositoryResponse.Error.Authentication -> {
                        // The session is expired while the error is being mapped, before the
                        // failure is posted to observers.
                        authService.expireSession()
                        TyCServiceError.Other(ApiFailure.UnspecifiedFailure)
                    }
                    is RepositoryResponse.Error.Response -> TyCServiceError.Other(
                        ApiFailure.IOFailure(details = error.message)
                    )
                    is RepositoryResponse.Error.Request -> when (val err = error.error) {
                        is TermsAndConditionsError.Other -> TyCServiceError.Other(ApiFailure.IOFailure(
                            message = err.error.message,
                            details = err.error.title
                        ))
                        is TermsAndConditionsError.IsNotLegalManager -> TyCServiceError.IsNotLegalManager(err.message)
                    }
                }
            })
        }
    }
}
