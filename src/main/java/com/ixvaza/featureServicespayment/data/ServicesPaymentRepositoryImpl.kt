/*
 * Implements ServicesPaymentRepository by calling the API interface built by ServiceGenerator and
 * converting each result into a RepositoryResponse with RemoteError2 errors. Every method goes
 * through getApiService and forwards its arguments unchanged. The one exception is makePayment,
 * which sends the amount as the plain value from getAmountOrZero.
 */
package com.ixvaza.featureServicespayment.data

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureServicespayment.data.remote.ServicesPaymentApiInterface
import com.ixvaza.featureServicespayment.data_access.ServicesPaymentRepository
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.model.ixvaza.model.MaterialMoney

class ServicesPaymentRepositoryImpl(
    private val serviceGenerator: ServiceGenerator,
) :
    ServicesPaymentRepository {

    /**
     * This is called once per repository method, so this class holds no service instance between
     * calls.
     */
    private fun getApiService(): ServicesPaymentApiInterface =
        serviceGenerator.createService(ServicesPaymentApiInterface::class.java)

    /**
     * Despite its name, this returns the whole ServiceDetail fetched for the code and identifier
     * code, not just an amount.
     */
    override suspend fun getServiceAmount(
        code: String,
        identifierCode: String,
    ): RepositoryResponse<RemoteError2, ServiceDetail> =
        getApiService().getServiceDetail(code, identifierCode).toRepositoryResponse()

    override suspend fun getServicesList(
        type: String,
        subType: String,
    ): RepositoryResponse<RemoteError2, List<Service>> =
        getApiService().getServicesList(type, subType).toRepositoryResponse()

    override suspend fun getServiceById(id: String): RepositoryResponse<RemoteError2, Service> =
        getApiService().getServiceWithId(
            id
        ).toRepositoryResponse()

    override suspend fun getServicesListByPriority(maxPriority: Int): RepositoryResponse<RemoteError2, List<ServiceCategory>> =
        getApiService().getServicesListByPriority(maxPriority).toRepositoryResponse()

    /**
     * The amount is reduced to getAmountOrZero() before it is sent, and this class does no other
     * check on it.
     */
    override suspend fun makePayment(
        code: String,
        identifierCode: String,
        amount: MaterialMoney,
    ): RepositoryResponse<RemoteError2, Invoice> =
        getApiService().makePayment(
            code,
            identifierCode,
            amount.getAmountOrZero()
        ).toRepositoryResponse()
}
