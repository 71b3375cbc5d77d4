/*
 * Implements TordeTiaRepository over a generated HTTP API. Each operation creates a
 * TordeTiaApiInterface from the ServiceGenerator, passes the service path fixed at construction as
 * its first argument, and converts the result. The four Unit operations go through
 * toRepositoryResponseEvent, while the listing uses toRepositoryResponse to keep its GarlaNorList
 * payload.
 */
package tordetia.repository

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponseEvent
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import main.view.services.tordeTia.api.TordeTiaApiInterface
import tordetia.GarlaNor
import tordetia.GarlaNorList

class TordeTiaRepositoryApi(
    private val appConfiguration: AppConfiguration,
    private val serviceGenerator: ServiceGenerator
) : TordeTiaRepository {

    /**
     * The only two values servicePath can take.
     */
    companion object {
        private const val CASH_OUT_SERVICE_PATH = "cash-out/service"
        private const val RECHARGE_SERVICE_PATH = "recharge"
    }

    // Path segment used by every endpoint, chosen once from the wallet configuration
    private val servicePath: String = if (appConfiguration.walletConfiguration.isCashOutEnabled()) {
        CASH_OUT_SERVICE_PATH
    } else {
        RECHARGE_SERVICE_PATH
    }

    /**
     * Called again by every operation, so no API instance is kept between calls.
     */
    private fun createTordeTiaApi(): TordeTiaApiInterface =
        serviceGenerator.createService(TordeTiaApiInterface::class.java)

    override suspend fun deleteGarlaNor(garlaNorID: Int): RepositoryResponse<RemoteError, Unit> {
        val api = createTordeTiaApi()
        return api.deleteGarlaNor(servicePath, garlaNorID).toRepositoryResponseEvent()
    }

    override suspend fun saveGarlaNor(garlaNor: GarlaNor): RepositoryResponse<RemoteError, Unit> {
        val api = createTordeTiaApi()
        return api.saveGarlaNor(servicePath, garlaNor).toRepositoryResponseEvent()
    }

    override suspend fun digitCheckerGarlaNor(cardNumber: String, serviceId: ServiceId): RepositoryResponse<RemoteError, Unit> {
        val api = createTordeTiaApi()
        // The endpoint takes the service id as text, built with toString on the id.
        val serviceIdText = serviceId.id.toString()
        return api.digitCheckerGarlaNor(servicePath, cardNumber, serviceIdText).toRepositoryResponseEvent()
    }

    override suspend fun editGarlaNor(garlaNor: GarlaNor): RepositoryResponse<RemoteError, Unit> {
        val api = createTordeTiaApi()
        // Editing needs a GarlaNor with a non-null id. A null id throws NullPointerException here,
        // before any request is sent.
        val garlaNorId = garlaNor.id!!
        return api.editGarlaNor(servicePath, garlaNorId, garlaNor).toRepositoryResponseEvent()
    }

    override suspend fun getTordeTia(): RepositoryResponse<RemoteError, GarlaNorList> {
        val api = createTordeTiaApi()
        // Unlike the other operations, this one keeps the response body as the GarlaNorList
        // result.
        return api.getTordeTia(servicePath).toRepositoryResponse()
    }

}
