/*
 * Turns OTP requests into JSON and OTP responses back into model objects, with Keys holding every
 * JSON name they use. The serializer writes only the fields that are set. The deserializers read
 * required keys with get(...).asString, which throws when the key is absent, and read optional
 * keys through the getOptional helpers with the default they pass. Validation errors are split on
 * whether remaining_attempts is present, and any other body goes back to Gson as a RemoteError2.
 */
package com.ixvaza.onboarding.otp.api.adapters

import app.error.model.RemoteError2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.telvavel.ixvaza.core.AuthToken
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalLong
import com.telvavel.ixvaza.core.getOptionalString
import java.lang.reflect.Type

/**
 * Gson adapters of the OTP requests and responses, registered in gsonAdapterApplierModule.
 */
object OTPGsonAdapterDeclarations {

    object Keys {
        const val CLIENT_ID = "client_id"
        const val USERNAME = "username"
        const val OTP = "otp"
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val EXPIRES_IN = "expires_in"
        const val CONTENT_HASH = "content_hash"
        const val EXPIRATION = "expiration"
        const val REMAINING_ATTEMPTS = "remaining_attempts"
    }

    /**
     * client_id always goes; username and otp only when they are set.
     */
    class OTPDataSerializer : JsonSerializer<OTPData> {
        override fun serialize(src: OTPData, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
            JsonObject().apply {
                addProperty(Keys.CLIENT_ID, src.clientID)
                // A null username or otp leaves its key out instead of writing JSON null: username
                // "u1" with otp null gives {"client_id":…,"username":"u1"}.
                src.username?.let { addProperty(Keys.USERNAME, it) }
                src.otp?.let { addProperty(Keys.OTP, it) }
            }
    }

    /**
     * A validated OTP answers with the session tokens, like auth/token.
     */
    class OTPTokenDeserializer : JsonDeserializer<OTPToken> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): OTPToken {
            val body = json.asJsonObject
            return OTPToken(
                accessToken = AuthToken(body.get(Keys.ACCESS_TOKEN).asString, type = AuthToken.Type.Bearer),
                refreshToken = body.getOptionalString(Keys.REFRESH_TOKEN, "")!!
            )
        }
    }

    class RenewOTPDataDeserializer : JsonDeserializer<RenewOTPData> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): RenewOTPData =
            RenewOTPData(json.asJsonObject.getOptionalLong(Keys.EXPIRES_IN, 0L)!!)
    }

    class HashDeserializer : JsonDeserializer<Hash> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Hash {
            val body = json.asJsonObject
            return Hash(
                contentHash = body.get(Keys.CONTENT_HASH).asString,
                expiration = body.getOptionalLong(Keys.EXPIRATION, 0L)!!
            )
        }
    }

    /**
     * An error body that tells the remaining attempts is a wrong code; any other is a plain remote
     * error.
     */
    class OtpValidateErrorDeserializer : JsonDeserializer<OtpRemoteError> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): OtpRemoteError {
            // The check is only for null, so a returned 0 still picks InvalidOtp:
            // {"remaining_attempts":0} gives InvalidOtp(0), not Other.
            val remainingAttempts = json.asJsonObject.getOptionalInt(Keys.REMAINING_ATTEMPTS)
            return if (remainingAttempts != null) {
                OtpRemoteError.InvalidOtp(remainingAttempts)
            } else {
                // Delegates to whatever adapter this Gson instance has for RemoteError2, so that
                // adapter decides how the rest of the body is read.
                OtpRemoteError.Other(context.deserialize(json, RemoteError2::class.java))
            }
        }
    }
}
