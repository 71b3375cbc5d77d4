package com.ixvaza.payments.additionaldata.signatureImplementation.api

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

public interface SignatureNetworkApi {

    /**
     * Saves the customer's signature for the given payment reference.
     * @param refNumber the payment reference that identifies the transaction
     * @param signatureImage the signature image encapsulated in a [SignatureImage] object
     * @return a [NetworkResponse] with no body on success, or a [RemoteError] on failure
     */
    @POST(Resources.V3.Payments.SAVE_SIGNATURE)
    public suspend fun saveSignature(
        @Path(PathParam.REF_NUMBER) refNumber: String,
        @Body signatureImage: SignatureImage,
    ): NetworkResponse<RemoteError, Unit>

    /**
     * Constants are const so they can be used inside the Retrofit annotations.
     */
    public companion object {

        public object Resources {

            /**
             * Paths with the /v3/ version prefix.
             */
            public object V3 {

                public const val PAYMENTS: String = "payments"

                public object Payments {
                    public const val SAVE_SIGNATURE: String =  "v3/$PAYMENTS/${PathParam.REF_NUMBER_PATH}/signature"
                }
            }
        }

        public object PathParam {

            public const val REF_NUMBER: String = "refNumber"

            public const val REF_NUMBER_PATH: String =  "{$REF_NUMBER}"
        }
    }
}
