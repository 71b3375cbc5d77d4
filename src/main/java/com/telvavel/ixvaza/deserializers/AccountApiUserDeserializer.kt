/*
 * Gson deserializer that turns a document with a "data" object into an AccountApiUser. It first
 * requires "data" and its "attributes" member to be JSON objects, then uses
 * JsonApi.getAttributeDataFromObj to get the object that holds the user fields. Every field is
 * read as an optional string and passed on as nullable. Only birthDate, gender and the identity
 * verification status are converted, and each conversion falls back to null or "pending" instead
 * of failing. The key and value constants live in the private companion.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.JsonApi
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalString
import com.telvavel.ixvaza.model.AccountApiUser
import com.ixvaza.others.gson.getJsonElementOrThrowException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import identity.Gender
import identity.IdentityVerification
import java.lang.reflect.Type
import org.joda.time.DateTime

/**
 * Desearializer for the class [AccountApiUser]
 */
class AccountApiUserDeserializer : JsonDeserializer<AccountApiUser> {

    /**
     * it builds an instance of [IdentityVerification] from a JSON object "identityVerification".
     * An instance will be set to COMPLETED if its status field contains IdentityVerificationStatus.COMPLETED
     * string.
     *  In any other case it is marked as pending.
     */
    private fun buildIdentityVerification(jsonObject: JsonObject): IdentityVerification {
        // Both a missing "identityVerification" object and a missing status give null, which never
        // equals "COMPLETED", so they end up pending. The comparison is case-sensitive, so a
        // status of "completed" is also pending.
        return IdentityVerification.IdentityVerificationBuilder().apply {

            val identityVerification = jsonObject.getOptionalJsonObject("identityVerification")

            if (identityVerification?.getOptionalString(Keys.IdentityVerification.STATUS)
                == Values.IdentityVerificationStatus.COMPLETED
            ) {

                markCompleted()

            } else {

                markPending()
            }
        }.build()
    }

    /**
     * Deserializes the JSON representation of an [AccountApiUser].
     *
     * @param json JSON representation to map to an [AccountApiUser]
     * @param typeOfT Specific type to map to (must be [AccountApiUser] or subclass)
     * @param context Current context of deserialization
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AccountApiUser {

        // Declared var because it is swapped for the unwrapped attribute object when "data" is
        // present.
        var jsonObject: JsonObject = json.asJsonObject

        // asJsonObject throws IllegalStateException when "data" is not a JSON object, and the same
        // holds for "attributes" below, so such documents fail here.
        val dataObject = json.asJsonObject
            .getJsonElementOrThrowException("data")
            .asJsonObject
            .asJsonObject

        dataObject.getJsonElementOrThrowException(Keys.Data.ATTRIBUTES)
            .asJsonObject

        if (jsonObject.has("data")) {
            // From here on, all fields are read from the object returned by
            // getAttributeDataFromObj, not from the top-level document.
            jsonObject = JsonApi.getAttributeDataFromObj(jsonObject)
        }

        val birthDate: DateTime? =
            jsonObject.getOptionalString("birthDate")?.let {
                // Joda's DateTime constructor parses ISO-8601 text and throws on anything else.
                // The catch turns a bad date into null so that the rest of the user still
                // deserializes. For example, "1990-05-14" parses, while "14/05/1990" gives null.
                try {
                    DateTime(it)
                } catch (e: Exception) {
                    null
                }
            }

        val nationality = jsonObject.getOptionalString("nationality")
        val fiscalId = jsonObject.getOptionalString("fiscalId")
        val gender = jsonObject.getOptionalString("gender")
        val documentNumber = jsonObject.getOptionalString("documentNumber")
        val firstName = jsonObject.getOptionalString("firstName")
        val lastName = jsonObject.getOptionalString("lastName")
        val documentType = jsonObject.getOptionalString(Keys.Data.Attributes.DOCUMENT_TYPE)
        val name = jsonObject.getOptionalString(Keys.Data.Attributes.NAME)
        val submerchantId = jsonObject.getOptionalString(Keys.Data.Attributes.SUBMERCHANT_ID)
        // Only the exact strings "M" and "F" map to a Gender. Lowercase, other values or a missing
        // field give null.
        val genderObj = when {
            gender == Values.Gender.GENDER_MALE -> Gender.Male
            gender == Values.Gender.GENDER_FEMALE -> Gender.Female
            else -> null
        }
        val identityVerification = buildIdentityVerification(jsonObject)

        return AccountApiUser(
            identityVerification = identityVerification,
            fiscalId = fiscalId,
            birthDate = birthDate,
            nationality = nationality,
            documentNumber = documentNumber,
            documentType = documentType,
            gender = genderObj,
            firstName = firstName,
            submerchantId = submerchantId,
            name = name,
            lastName = lastName
        )
    }

    /**
     * JSON member names and the literal values compared against above.
     */
    private companion object {
        object Keys {
            object Data {
                const val ATTRIBUTES = "attributes"

                object Attributes {
                    const val DOCUMENT_TYPE = "documentType"
                    const val NAME = "name"
                    const val SUBMERCHANT_ID = "submerchantId"
                }
            }

            object IdentityVerification {
                const val STATUS = "status"
            }
        }

        object Values {
            object Gender {
                const val GENDER_FEMALE = "F"
                const val GENDER_MALE = "M"
            }

            object IdentityVerificationStatus {
                const val COMPLETED = "COMPLETED"
            }
        }
    }
}
