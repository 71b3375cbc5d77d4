/*
 * Implements SelfManagmentRepository on top of Retrofit interfaces built by the injected
 * ServiceGenerator. Each method calls one endpoint and passes the raw result to
 * toRepositoryResponse to get the error-or-host response. Nothing is stored between calls.
 */
package com.ixvaza.selfManagment.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.network.host.Host
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.ixvaza.selfManagment.api.model.LendingsError
import com.ixvaza.selfManagment.api.retrofit.DepositsUrlApiInterface
import com.ixvaza.selfManagment.api.retrofit.LendingsNetworkApi
import com.ixvaza.selfManagment.api.retrofit.SuppliersPaymentUrlApiInterface

class SelfManagmentRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
): SelfManagmentRepository {

    /**
     * This is a getter, not a stored value: every access calls serviceGenerator.createService
     * again, and nothing is kept in a field.
     */
    private val depositsUrlApi: DepositsUrlApiInterface
        get() {
            return serviceGenerator.createService(DepositsUrlApiInterface::class.java)
        }
    private val lendingsApi: LendingsNetworkApi
        get() {
            return serviceGenerator.createService(LendingsNetworkApi::class.java)
        }
    private val suppliersPaymentUrlApi: SuppliersPaymentUrlApiInterface
        get() {
            return serviceGenerator.createService(SuppliersPaymentUrlApiInterface::class.java)
        }

    override suspend fun getDepositsUrl(): RepositoryResponse<RemoteError2, Host.RealHost> {
        return depositsUrlApi.getDepositsUrl().toRepositoryResponse()
    }

    /**
     * The LendingsError-typed response from toRepositoryResponse is returned unchanged, and
     * LendingsService maps its cases.
     */
    override suspend fun getLendingsUrl(): RepositoryResponse<out LendingsError, Host.RealHost> {
        return lendingsApi.getLendingsUrl().toRepositoryResponse()
    }

    override suspend fun getSuppliersPaymentUrl(): RepositoryResponse<RemoteError2, Host.RealHost> {
        return suppliersPaymentUrlApi.getSuppliersPayment().toRepositoryResponse()
    }
}
