/*
 * Declares the service-payment data operations. Each returns a RepositoryResponse that carries
 * either a RemoteError or the result, and payment amounts are taken as MaterialMoney.
 */
package com.ixvaza.featureServicespayment.data_access

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialMoney

interface ServicesPaymentRepository {
    suspend fun makePayment(
        code: String,
        identifierCode: String,
        amount: MaterialMoney,
    ): RepositoryResponse<RemoteError, Invoice>

    /**
     * Despite its name, this returns the whole ServiceDetail for a code and identifier pair.
     */
    suspend fun getServiceAmount(
        code: String,
        identifierCode: String,
    ): RepositoryResponse<RemoteError, ServiceDetail>

    suspend fun getServicesList(
        type: String,
        subType: String,
    ): RepositoryResponse<RemoteError, List<Service>>

    /**
     * Lists come back as read-only List values.
     */
    suspend fun getServicesListByPriority(maxPriority: Int):
            RepositoryResponse<RemoteError, List<ServiceCategory>>

    suspend fun getServiceById(id: String): RepositoryResponse<RemoteError, Service>
}
