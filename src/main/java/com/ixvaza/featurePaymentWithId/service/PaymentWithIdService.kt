/*
 * Wraps PaymentWithIdRepository's callback calls in LiveData for the UI. Each method creates a
 * MutableLiveData, posts a loading state, starts the repository call and returns the LiveData at
 * once. The callback later posts either a success with the data or an error string taken from the
 * repository error's details. A session-expired response is also reported as an error and
 * additionally tells authService to expire the session. Nothing is kept between calls, so each
 * request gets its own LiveData and observers of an earlier one never see a later result.
 */
package com.ixvaza.featurePaymentWithId.service

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.ixvaza.featurePaymentWithId.repository.PaymentWithIdRepository
import com.ixvaza.model.HistoryOperation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import talneza.OperationResult
import talneza.postError
import talneza.postLoading
import talneza.postSuccess

class PaymentWithIdService(
    private val repository: PaymentWithIdRepository,
    private val authService: AuthService
) {
    fun requestPaymentOTP(
        documentNumber: String,
        location: Location?,
        saleCart: MaterialSaleCart,
        facturator: Facturator,
        loginData: MaterialLoginData
    ): LiveData<OperationResult<String, PaymentWithIdOTP>> {
        val liveData = MutableLiveData<OperationResult<String, PaymentWithIdOTP>>()
        // Posted before the request starts so observers see loading ahead of any result.
        liveData.postLoading()
        repository.requestPaymentOTP(documentNumber, location,saleCart,facturator,loginData, object : DataCallback<PaymentWithIdOTP> {
            override fun onError(error: RepositoryErrorLegacy) {
                liveData.postError(error.details)
            }

            // The message reaches the UI first, then authService ends the session.
            override fun onSessionExpired(message: String) {
                liveData.postError(message)
                authService.expireSession()
            }

            override fun onDataRetrieved(data: PaymentWithIdOTP) {
                liveData.postSuccess(data)
            }
        })
        return liveData
    }
    fun makePayment(
        referenceNumber: String,
        otp: String,
        location: Location?,
        loginData: MaterialLoginData,
    ): LiveData<OperationResult<String, HistoryOperation>> {
        // Same flow as requestPaymentOTP, for the confirmation step that submits the OTP and
        // reference number.
        val liveData = MutableLiveData<OperationResult<String, HistoryOperation>>()
        liveData.postLoading()
        repository.makePayment(referenceNumber, otp,location, loginData,object : DataCallback<HistoryOperation> {
            override fun onError(error: RepositoryErrorLegacy) {
                liveData.postError(error.details)
            }

            override fun onSessionExpired(message: String) {
                liveData.postError(message)
                authService.expireSession()
            }

            override fun onDataRetrieved(data: HistoryOperation) {
                liveData.postSuccess(data)
            }
        })
        return liveData
    }



}
