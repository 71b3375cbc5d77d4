/*
 * Runs a root check once, synchronously, during construction and exposes the outcome as LiveData.
 * A device that is not rooted yields a success carrying true, and a rooted one yields an error
 * carrying Unknown. The check is never repeated afterwards.
 */
package com.ixvaza.core.security.integrityverifier.rootbeer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.core.security.integrityverifier.model.SecureServiceError
import com.ixvaza.core.security.integrityverifier.service.SecureService
import talneza.OperationResult

class SecureServiceRootbeer (
    private val context: Context
) : SecureService {
    override val isIntegrityGranted: LiveData<OperationResult<SecureServiceError, Boolean>>


    init {
        // Starts as LoadingResult. postValue delivers the final result later on the main thread,
        // so observers may see loading first.
        val integrityGrantedLiveData = MutableLiveData<OperationResult<SecureServiceError, Boolean>>(OperationResult.LoadingResult())

        val rootValidator: RootValidator = RootBeerRootValidator.create(context)

        if ( !rootValidator.isDeviceRooted() ) {
            integrityGrantedLiveData.postValue(OperationResult.SuccessResult(true))
        } else {
            integrityGrantedLiveData.postValue(OperationResult.ErrorResult(SecureServiceError.Unknown))
        }

        isIntegrityGranted = integrityGrantedLiveData
    }


}
