/*
 * Defines the push-notification service contract: setup, registering a messaging token, user
 * identification and building a notification from an incoming remote message. Registration and
 * identification report their outcome through LiveData.
 */
package com.ixvaza.featurePushnotificationIndigitallPublic.service

import androidx.lifecycle.LiveData
import com.google.firebase.messaging.RemoteMessage
import talneza.OperationResult
import results.ApiFailure

interface CloudMessagingIndigitallService {

    fun initFCMIndigitall()

    fun sendRegistration(firebaseMessagingToken: String): LiveData<OperationResult<ApiFailure, Unit>>

    fun userIdentification(): LiveData<OperationResult<ApiFailure, Unit>>

    fun generateIndigitallNotification(remoteMessage: RemoteMessage)
}
