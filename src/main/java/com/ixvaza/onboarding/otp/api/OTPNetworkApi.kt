/*
 * Declares the Retrofit endpoints for OTPs: renewing and validating a login OTP, plus generating,
 * renewing and validating an OTP for a critical operation. Every call is a suspend function that
 * returns a NetworkResponse carrying either an error body or the success body. Critical-operation
 * validation uses OtpRemoteError and passes the hash as a URL path segment. The paths are
 * compile-time constants built in the nested Resource objects.
 */
package com.ixvaza.onboarding.otp.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPCriticalOperationData
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.Otp
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.ixvaza.onboarding.otp.model.remote.RemoteHash
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OTPNetworkApi {
    @POST(Resource.OTP.RENEW_OTP)
    suspend fun renewOTP(@Body loginData: OTPData): NetworkResponse<RemoteError2, RenewOTPData>

    @POST(Resource.OTP.VALIDATE_OTP)
    suspend fun validateOTP(@Body loginData: OTPData): NetworkResponse<RemoteError2, OTPToken>

    @POST(Resource.V1.OTP.GenerateCriticalOperationOtp)
    suspend fun generateCriticalOperationOTP(
        @Body otpCriticalOperationData: OTPCriticalOperationData
    ): NetworkResponse<RemoteError2, Hash>

    @POST(Resource.V1.OTP.RenewCriticalOperationOtp)
    suspend fun renewCriticalOperationOTP(
        @Body remoteHash: RemoteHash
    ): NetworkResponse<RemoteError2, Unit>

    @POST(Resource.V1.OTP.ValidatePath)
    suspend fun validateCriticalOperationOTP(
        @Path(Resource.V1.PathId.Hash) hash: String,
        @Body otp: Otp
    ): NetworkResponse<OtpRemoteError, Unit>

    companion object {
        object Resource {
            /**
             * Two objects are named OTP. Resource.OTP holds the login paths and Resource.V1.OTP
             * holds the critical-operation ones, so the annotations must use the full qualifier.
             */
            object OTP {
                const val RENEW_OTP = "auth/renew_otp"
                const val VALIDATE_OTP = "auth/otp"
            }

            object V1 {

                /**
                 * None of these parts starts with a slash, so Retrofit resolves the built paths
                 * against its base URL.
                 */
                const val prefix = "ng/otp-service"
                const val V1 = "v1.0"
                const val Otp = "otp"
                const val Renew = "renew"
                const val Validate = "validate"

                object PathId {
                    const val Hash = "hash"
                    /**
                     * Hash must be declared above it. This gives "{hash}".
                     */
                    const val ServiceIdentifierCodePath = "{$Hash}"
                }

                object OTP {
                    /**
                     * Gives "ng/otp-service/v1.0/otp"; the renew path appends "/renew".
                     */
                    const val GenerateCriticalOperationOtp = "$prefix/$V1/$Otp"
                    const val RenewCriticalOperationOtp = "$prefix/$V1/$Otp/$Renew"
                    /**
                     * Expands to "ng/otp-service/v1.0/otp/{hash}/validate". Retrofit fills {hash}
                     * from the hash argument of validateCriticalOperationOTP.
                     */
                    const val ValidatePath = "$prefix/$V1/$Otp/${PathId.ServiceIdentifierCodePath}/$Validate"
                }
            }
        }
    }
}
