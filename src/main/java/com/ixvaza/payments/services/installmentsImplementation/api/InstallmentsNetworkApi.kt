/*
 * Declares the Retrofit call that POSTs the required request data to v3/installments/present as a
 * JSON:API body and returns a NetworkResponse holding either a RemoteError2 or the parsed
 * PaymentMethodDto.
 */
package com.ixvaza.payments.services.installmentsImplementation.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.RequestRequiredData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface InstallmentsNetworkApi {
    @POST(Resources.V3.Installments.PRESENT)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getInstallments(
        @Body requiredData: RequestRequiredData
    ): NetworkResponse<RemoteError2, PaymentMethodDto>

    companion object {
        object Resources {
            object V3 {
                object Installments {
                    /**
                     * Relative path, resolved against the base URL of the Retrofit instance that
                     * creates this interface.
                     */
                    const val PRESENT = "v3/installments/present"
                }
            }
        }
    }
}
