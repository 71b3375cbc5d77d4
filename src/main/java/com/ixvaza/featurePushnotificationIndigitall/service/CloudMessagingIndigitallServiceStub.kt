/*
 * Implements the push service with no real work. Initialization and notification generation do
 * nothing, and both calls that report a result return LiveData that already holds a success.
 */
package com.ixvaza.featurePushnotificationIndigitall.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.featurePushnotificationIndigitallPublic.service.CloudMessagingIndigitallService
import com.google.firebase.messaging.RemoteMessage
import talneza.OperationResult
import results.ApiFailure

class CloudMessagingIndigitallServiceStub: CloudMessagingIndigitallService {
    override fun initFCMIndigitall() = Unit

    /**
     * The token is ignored, and the LiveData is created with its value already set, so an observer
     * gets success as soon as it subscribes.
     */
    override fun sendRegistration(firebaseMessagingToken: String): LiveData<OperationResult<ApiFailure, Unit>> {
        return MutableLiveData(
            OperationResult.SuccessResult(Unit)
        )
    }

    /**
     * Uses the empty-success variant here, where sendRegistration uses a success carrying Unit.
     */
    override fun userIdentification(): LiveData<OperationResult<ApiFailure, Unit>> {
        return MutableLiveData(
            OperationResult.SuccessResult.EmptySuccessResult()
        )
    }

    override fun generateIndigitallNotification(remoteMessage: RemoteMessage) = Unit
}
