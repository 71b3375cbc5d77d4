/*
 * Builds a Gson request body for an AccountApiUser that holds a single "identityVerification"
 * object. serialize reads the user's identity verification and adds each field only when it has a
 * value: issue number, document number, a one-letter gender from mapGender, a nested selfie object
 * from serializeSelfie, the fiscal id, and a front/back document object. Key names live in the
 * nested Keys objects. A null src yields an empty object.
 */
package com.telvavel.ixvaza.serializers

import com.telvavel.ixvaza.model.AccountApiUser
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import identity.Gender
import identity.IdentityVerification
import java.lang.reflect.Type

class AccountApiUserSerializer : JsonSerializer<AccountApiUser> {

    companion object {
        object Keys {
            object IdentityVerification {
                const val ISSUE_NUMBER = "issueNumber"
                const val DOCUMENT_NUMBER = "documentNumber"
                const val GENDER = "gender"
                const val SELFIE_ENCODED = "selfieEncoded"
                const val FISCAL_ID = "fiscalId"
                const val DOCUMENT_ENCODED = "documentEncoded"

                object SelfieEncoded {
                    const val FRONT = "front"
                }
            }
        }
    }

    /**
     * Male maps to "M" and Female to "F". Any other value maps to null, which makes serialize
     * leave the gender key out.
     */
    private fun mapGender(identityVerification: IdentityVerification): String? {
        return when (identityVerification.gender) {
            Gender.Male -> "M"
            Gender.Female -> "F"
            else -> null
        }
    }

    /**
     * Returns null instead of an empty object when there is no encoded front image. For example, a
     * null selfie gives {} here, then null, so the selfieEncoded key is omitted entirely.
     */
    private fun serializeSelfie(identityVerification: IdentityVerification): JsonObject? {
        val selfie = JsonObject()

        identityVerification.selfie
            ?.encodedFront?.let { encodedFront ->
                selfie.addProperty(Keys.IdentityVerification.SelfieEncoded.FRONT, encodedFront)
            }

        return if (!selfie.entrySet().isNullOrEmpty()) selfie else null
    }

    override fun serialize(
        src: AccountApiUser?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().also { jsonObject ->
        src?.let {
            // The verification object is built even if every field is absent, so a user with
            // nothing set still produces {"identityVerification": {}}.
            val identityVerification = JsonObject().also { identityVerificationObject ->
                it.identityVerification.let { identityVerification ->
                    identityVerification.issueNumber?.let { issueNumber ->
                        identityVerificationObject.addProperty(
                            Keys.IdentityVerification.ISSUE_NUMBER,
                            issueNumber
                        )
                    }
                    identityVerification.documentNumber?.let { documentNumber ->
                        identityVerificationObject.addProperty(
                            Keys.IdentityVerification.DOCUMENT_NUMBER,
                            documentNumber
                        )
                    }
                    mapGender(identityVerification)?.let { gender ->
                        identityVerificationObject.addProperty(
                            Keys.IdentityVerification.GENDER,
                            gender
                        )
                    }
                    serializeSelfie(identityVerification)?.let { selfieEncoded ->
                        identityVerificationObject.add(
                            Keys.IdentityVerification.SELFIE_ENCODED,
                            selfieEncoded
                        )
                    }
                    identityVerification.fiscalId?.let { fiscalId ->
                        identityVerificationObject.addProperty(
                            Keys.IdentityVerification.FISCAL_ID,
                            fiscalId
                        )
                    }
                    // Once documentEncoded exists, its front and back are both written as they
                    // are, with no presence check on either side.
                    identityVerification.documentEncoded?.let { documentEncoded ->
                        identityVerificationObject.add(
                            Keys.IdentityVerification.DOCUMENT_ENCODED,
                            JsonObject().apply {
                                addProperty("front", documentEncoded.front)
                                addProperty("back", documentEncoded.back)
                            }
                        )
                    }
                }
            }
            // This key is added whenever src is non-null, whether or not the inner object gained
            // any fields.
            jsonObject.add("identityVerification", identityVerification)
        }
    }
}
