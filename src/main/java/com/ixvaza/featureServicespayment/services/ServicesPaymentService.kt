/*
 * Wraps each services-payment repository call in a LiveData-returning operation run on the
 * injected coroutine scope, and turns repository errors into ApiFailure values for the caller.
 * Every method takes the same path: loadingOperationWithScope hands the block a LiveData, the
 * repository call runs, its error side is mapped, and the result is posted. Authentication
 * failures are given a callback that calls expireSession on the auth service, so that failure kind
 * is tied to the session, unlike the others.
 */
package com.ixvaza.featureServicespayment.services

import androidx.lifecycle.LiveData
import talneza.OperationResult
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import results.ApiFailure
import com.ixvaza.featureServicespayment.data_access.ServicesPaymentRepository
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope

class ServicesPaymentService(
    private val authService: AuthService,
    private val servicesPaymentRepository: ServicesPaymentRepository,
    private val coroutineScope: CoroutineScope
) {
    fun getServiceAmount(code: String, identifierCode: String): LiveData<OperationResult<ApiFailure, ServiceDetail>> {
        // postValue, not setValue, lets the result be delivered from a background coroutine,
        // because LiveData hands it to the main thread.
        return loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(
                servicesPaymentRepository.getServiceAmount(code, identifierCode)
                    .mapError {
                        // Request, Response and IO errors all become IOFailure carrying only a
                        // message string, so callers cannot tell them apart by type. Only
                        // Authentication goes through toErrorDetails with the session-expiring
                        // callback.
                        when (it) {
                            is RepositoryResponse.Error.Request -> ApiFailure.IOFailure(it.error.message)
                            is RepositoryResponse.Error.Response -> ApiFailure.IOFailure(it.message)
                            is RepositoryResponse.Error.Authentication -> it.toErrorDetails {
                                authService.expireSession()
                            }
                            is RepositoryResponse.Error.IO -> ApiFailure.IOFailure(it.reason.toString())
                        }
                    }
            )
        }
    }

    /**
     * Unlike getServiceAmount and makePayment, every error kind here goes through toErrorDetails,
     * each with the session-expiring callback.
     */
    fun getServiceById(id: String): LiveData<OperationResult<ApiFailure, Service>> {
        return loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(
                servicesPaymentRepository.getServiceById(id)
                    .mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }
    }

    /**
     * Always requests the list for the fixed value 1, since callers cannot pass a priority.
     */
    fun getServiceCategoriesByPriority(): LiveData<OperationResult<ApiFailure, List<ServiceCategory>>> {
        return loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(
                servicesPaymentRepository.getServicesListByPriority(1)
                    .mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }
    }

    /**
     * Both filters reach the repository unchanged.
     */
    fun getServiceList(type: String, subType: String): LiveData<OperationResult<ApiFailure, List<Service>>> {
        return loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(
                servicesPaymentRepository.getServicesList(type, subType)
                    .mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }
    }

    fun makePayment(code: String, identifierCode: String, amount: MaterialMoney): LiveData<OperationResult<ApiFailure, Invoice>> {
        return loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(
                servicesPaymentRepository.makePayment(code, identifierCode, amount)
                    .mapError {
                        // Same mapping as getServiceAmount. A failed payment yields an IOFailure
                        // message instead of an Invoice, and the MaterialMoney amount reaches the
                        // repository unchanged.
                        when (it) {
                            is RepositoryResponse.Error.Request -> ApiFailure.IOFailure(it.error.message)
                            is RepositoryResponse.Error.Response -> ApiFailure.IOFailure(it.message)
                            is RepositoryResponse.Error.Authentication -> it.toErrorDetails {
                                authService.expireSession()
                            }
                            is RepositoryResponse.Error.IO -> ApiFailure.IOFailure(it.reason.toString())
                        }
                    }
            )
        }
    }
}
