/*
 * Implements the gateway repository by calling a GatewayInterface service obtained from the
 * ServiceGenerator and converting each call's result to a RepositoryResponse. Sale, refund and
 * cancel results go through mapProcessResponse, which turns gateway errors into ProcessError
 * values chosen by HTTP status. A 402–499 error that carries a link triggers a second call,
 * getDeferredError, to fetch the denial details.
 */
package com.ixvaza.payments.transaction.core.repository

import com.ixvaza.cps.apiclient.core.ServiceGenerator
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.repository.core.network.toRepositoryResponse
import com.ixvaza.payments.transaction.core.api.GatewayInterface
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwProcessError
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError

/**
 * Error-code prefix that, together with status 504, makes mapProcessResponse report
 * UnableToGoOnline instead of ServerError.
 */
const val Y100 = "Y100"

class GatewayRepositoryApi(private val serviceGenerator: ServiceGenerator) : GatewayRepository {
    /**
     * The getter calls createService on every access, so each gateway call, including the
     * deferred-error lookup, asks the generator for the service again.
     */
    private val service: GatewayInterface
        get() = this.serviceGenerator.createService(GatewayInterface::class.java)

    /**
     * Success keeps its data and only changes the error type; the function is suspend because the
     * 4xx branch may make a further network call.
     */
    private suspend fun <T : Any> mapProcessResponse(response: RepositoryResponse<GwProcessError, T>): RepositoryResponse<ProcessError, T> {
        return when (response) {
            is RepositoryResponse.Error -> {
                response.mapError { gwError ->
                    val generalMessage = "${gwError.code} ${gwError.message}"
                    when (gwError.statusCode) {
                        400 -> ProcessError.InvalidData(generalMessage)
                        // For 402–499, a link leads to the fetched error; a missing link falls
                        // back to ServerError with the combined message.
                        401 -> ProcessError.Unauthorized(generalMessage)
                        in 402..499 -> gwError.link?.let { link ->
                            getDeferredError(link, gwError.code) ?: ProcessError.ServerError(generalMessage)
                        } ?: ProcessError.ServerError(generalMessage)
                        // A null code fails the "== true" check, so it falls to ServerError; both
                        // 504 results carry only the message, not the code.
                        504 -> if (gwError.code?.startsWith(Y100) == true) {
                            ProcessError.UnableToGoOnline(gwError.message)
                        } else {
                            ProcessError.ServerError(gwError.message)
                        }
                        else -> ProcessError.ServerError(generalMessage)
                    }
                }
            }

            is RepositoryResponse.Success -> RepositoryResponse.Success(response.data)
        }
    }

    /**
     * Maps the follow-up call's failures to Unauthorized or ServerError, and its success to
     * OnlineDenied, which carries the TLVs, the code from the first error and the fetched code and
     * message.
     */
    private suspend fun getDeferredError(link: String, originalErrorCode: String?): ProcessError? {
        return when (val responseError = service.getLinkErrorData(link).toRepositoryResponse()) {
                is RepositoryResponse.Error.Authentication ->  ProcessError.Unauthorized("Authentication Error")
                is RepositoryResponse.Error.IO -> ProcessError.ServerError(responseError.reason.toString())
                is RepositoryResponse.Error.Request -> ProcessError.ServerError("${responseError.error.title} ${responseError.error.message}" )
                is RepositoryResponse.Error.Response -> ProcessError.ServerError(responseError.message)

            is RepositoryResponse.Success -> responseError.data.let { gwResponseError ->
                            ProcessError.OnlineDenied(
                                gwResponseError.tlvs,
                                originalErrorCode,
                                gwResponseError.code,
                                gwResponseError.message
                            )
                        }
            }
    }

    /**
     * Confirmations return the RemoteError as produced by toRepositoryResponse, with no
     * ProcessError mapping.
     */
    override suspend fun confirmCancel(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit> = service.confirmCancel(confirmation).toRepositoryResponse()

    override suspend fun confirmRefund(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit> = service.confirmRefund(confirmation).toRepositoryResponse()

    override suspend fun confirmSale(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit> = service.confirmSale(confirmation).toRepositoryResponse()

    override suspend fun makeCancel(cancel: GwCancel): RepositoryResponse<ProcessError, GwCancelResponse> = mapProcessResponse(service.makeCancel(cancel).toRepositoryResponse())

    override suspend fun makeRefund(refund: GwRefund): RepositoryResponse<ProcessError, GwRefundResponse> = mapProcessResponse(service.makeRefund(refund).toRepositoryResponse())

    /**
     * Reversals, like confirmations, skip mapProcessResponse, so callers receive a RemoteError
     * rather than a ProcessError.
     */
    override suspend fun makeReversal(reversal: GwReversal): RepositoryResponse<RemoteError, GwReversalResponse> = service.makeReversal(reversal).toRepositoryResponse()

    override suspend fun makeSale(sale: GwSale): RepositoryResponse<ProcessError, GwSaleResponse> = mapProcessResponse(service.makeSale(sale).toRepositoryResponse())

}
