/*
 * Declares a Retrofit service with two suspending calls, each returning a NetworkResponse with
 * RemoteError on the error side. One posts an installment verification to the verifications path.
 * The other fetches deferred error data from a caller-supplied path under v1.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository

import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponse
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwInstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerificationResponse
import com.ixvaza.payments.transaction.model.gateway.GwDeferredError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InstallmentInterface {

    @POST(Resource.V1.VERIFICATION)
    suspend fun makeInstallmentVerification(@Body verification: GwInstallmentVerification): NetworkResponse<RemoteError, InstallmentVerificationResponse>

    @GET("v1/{linkUrl}")
    suspend fun getLinkErrorData(@Path(
        value = "linkUrl",
        encoded = true ) linkUrl: String): NetworkResponse<RemoteError,GwDeferredError>

    companion object {
        object Resource {
            object V1 {
                /**
                 * This path is relative, so it resolves against the Retrofit base URL.
                 */
                const val VERIFICATION = "v1/verifications"
            }
        }
    }
}
