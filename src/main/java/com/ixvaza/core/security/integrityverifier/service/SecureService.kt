/*
 * Contract for services that publish, through LiveData, whether device integrity is granted or an
 * error.
 */
package com.ixvaza.core.security.integrityverifier.service

import androidx.lifecycle.LiveData
import com.ixvaza.core.security.integrityverifier.model.SecureServiceError
import talneza.OperationResult

interface SecureService {
    val isIntegrityGranted : LiveData<OperationResult<SecureServiceError, Boolean>>
}
