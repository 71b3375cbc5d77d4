/*
 * Declares Retrofit calls that fetch the present transaction configuration for sales, refunds and
 * annulments. Each call passes a serialNumber query parameter and yields either a RemoteError2 or
 * a TransactionConfiguration. The three calls differ only in their path.
 */
package com.ixvaza.payments.services.configuration.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import retrofit2.http.GET
import retrofit2.http.Query

interface TransactionConfigNetworkApi {
    /**
     * These are relative paths, so Retrofit resolves them against the base URL of the client that
     * builds this interface.
     */
    object Resources {
        object V3 {
            object Sales {
                const val CONFIGURATION = "v3/sales/present/configuration"
            }
            object Refund {
                const val CONFIGURATION = "v3/refunds/present/configuration"
            }
            object Annulment {
                const val CONFIGURATION = "v3/annulments/present/configuration"
            }
        }
    }

    @GET(Resources.V3.Sales.CONFIGURATION)
    suspend fun getPaymentConfig(@Query("serialNumber") serialNumber: String): NetworkResponse<RemoteError2, TransactionConfiguration>
    @GET(Resources.V3.Refund.CONFIGURATION)
    suspend fun getRefundConfig(@Query("serialNumber") serialNumber: String): NetworkResponse<RemoteError2, TransactionConfiguration>
    @GET(Resources.V3.Annulment.CONFIGURATION)
    suspend fun getAnnulmentConfig(@Query("serialNumber") serialNumber: String): NetworkResponse<RemoteError2, TransactionConfiguration>


}
