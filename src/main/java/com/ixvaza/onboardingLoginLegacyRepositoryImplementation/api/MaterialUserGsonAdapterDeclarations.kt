/*
 * Builds a UserSession from a login JSON response through Gson's JsonDeserializer hook. The
 * required identity fields, the subsidiaries list and the capabilities come first and go into the
 * constructor. Optional flags and strings are then copied onto the session only when present, so
 * absent keys leave the session's own defaults untouched. The role, terms list and card reader are
 * always assigned last, using the key constants in Keys and the reader set supplied at
 * construction.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api

import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalJsonArray
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.User2 as User
import com.model.ixvaza.model.UserCapabilities2 as UserCapabilities
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import java.lang.reflect.Type

object MaterialUserGsonAdapterDeclarations {

    /**
     * JSON field names and the role string values that parseTermsItem and parseUserRole match
     * against.
     */
    object Keys {

        object TyC {

            const val URL = "url"

            const val MANDATORY = "mandatory"

            const val ID = "id"

            const val LAN_EN = "en"
            const val LAN_ES = "es"

            const val ACCEPTANCE_TEXT = "description"
        }

        object UserRole {

            const val USER_ROLE = "userRole"

            const val CAJERO = "cajero"
            const val ADMINISTRATOR = "administrador"
            const val SUPERVISOR = "supervisor"
        }
    }

    /**
     * Gson calls deserialize once per UserSession value, and readers stays fixed for the
     * deserializer's lifetime.
     */
    class MaterialUserDeserializer(
        availableReaders: Set<ReaderModel>
    ) : JsonDeserializer<UserSession?> {

        private val readers = availableReaders

        // Uses the selected reader only if it is available, otherwise falls back to the first available one
        private fun selectReader(jsonObject: JsonObject): ReaderModel {
            val selectedReader = jsonObject.getOptionalString("selectedReader") ?: ""

            val reader = when {
                selectedReader == ReaderModel.Drd50.id && readers.contains(ReaderModel.Drd50) ->
                    ReaderModel.Drd50
                selectedReader == ReaderModel.Bluepad.id && readers.contains(ReaderModel.Bluepad) ->
                    ReaderModel.Bluepad
                selectedReader == ReaderModel.GardazoQposBt.id && readers.contains(ReaderModel.GardazoQposBt) ->
                    ReaderModel.GardazoQposBt
                selectedReader == ReaderModel.GardazoQposMini.id && readers.contains(ReaderModel.GardazoQposMini) ->
                    ReaderModel.GardazoQposMini
                selectedReader == ReaderModel.GardazoMagicPos.id && readers.contains(ReaderModel.GardazoMagicPos) ->
                    ReaderModel.GardazoMagicPos
                else -> null
            }
            // The fallback takes the first reader in the set's iteration order. If the set is
            // empty, first() throws NoSuchElementException and the whole deserialization fails.
            return reader ?: readers.first()
        }

        private fun parseTermsAndConditions(response: JsonObject): TermsAndConditionsList {
            val termsAndConditions = ArrayList<TermsAndConditions>()
            // A missing termsAndConditions array yields an empty list rather than an error. Every
            // element must be a JSON object, or asJsonObject throws.
            response.getOptionalJsonArray("termsAndConditions")?.forEach { tycJson ->
                val tycItem = tycJson.asJsonObject
                parseTermsItem(tycItem).also { termsAndConditions.add(it) }
            }
            return TermsAndConditionsList(termsAndConditions)
        }

        private fun parseTermsItem(jsonObject: JsonObject): TermsAndConditions {
            // Each item needs id, mandatory and url.es. If one is missing, the accessor runs on
            // null and throws, which aborts the whole session parse rather than skipping the item.
            val id = jsonObject[Keys.TyC.ID].asInt
            val mandatory = jsonObject[Keys.TyC.MANDATORY].asBoolean
            val esUrl =
                jsonObject[Keys.TyC.URL].asJsonObject[Keys.TyC.LAN_ES].asString

            return TermsAndConditions(
                id, mandatory, esUrl
            )
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): UserSession {
            val response = json.asJsonObject
            // Capabilities are read from the same top-level object as the session, so their fields
            // sit beside userId and token rather than under a nested key.
            val userCapabilities = context.deserialize<UserCapabilities>(json, UserCapabilities::class.java)

            // These four fields are required. A missing or mistyped one throws from the accessor
            // and propagates out of deserialize.
            val userId = response["userId"].asInt
            val token = response["token"].asString
            val email = response["email"].asString
            val firstName = response["firstName"].asString
            // Initial capacity only, so more than two subsidiaries still fit.
            var subsidiaries = ArrayList<IdentifiedName>(2)

            // Any failure in the loop replaces the list with an empty one, discarding items
            // already parsed. For example, with
            // [{"subsidiaryId":1,"subsidiaryName":"A"},{"subsidiaryId":2}], the second item has no
            // name, asString throws, and the session gets zero subsidiaries rather than one. A
            // missing subsidiaries key also ends up empty.
            try {
                response["subsidiaries"].asJsonArray.forEach { item ->
                    val id = item.asJsonObject["subsidiaryId"].asInt
                    val subsidiaryName = item.asJsonObject["subsidiaryName"].asString
                    subsidiaries.add(
                        IdentifiedName(id, subsidiaryName)
                    )
                }
            }
            catch (ignore : Exception) {
                subsidiaries = ArrayList(0)
            }


            val userSession =
                UserSession(userId, token, email, firstName, userCapabilities, subsidiaries)

            // Each optional block below assigns only when the key is present with a value.
            // Otherwise the property keeps whatever the UserSession constructor set.
            response.getOptionalString("profileImageUrl")?.let { pushTokenValue ->
                userSession.pushToken = pushTokenValue
            }

            response.getOptionalBoolean("isSubUser")?.let { pinEnabledValue ->
                userSession.isPinEnabled = pinEnabledValue
            }

            response.getOptionalBoolean("isOwner")?.let { termsAcceptedValue ->
                userSession.isTermsAccepted = termsAcceptedValue
            }

            response.getOptionalBoolean("enabled")?.let { notificationsEnabledValue ->
                userSession.notificationsEnabled = notificationsEnabledValue
            }

            response.getOptionalBoolean("hasSubusers")?.let { biometricEnabledValue ->
                userSession.isBiometricEnabled = biometricEnabledValue
            }

            response.getOptionalBoolean("hasPin")?.let { sessionLockedValue ->
                userSession.sessionLocked = sessionLockedValue
            }

            response.getOptionalString("lastName")?.let { middleNameValue ->
                userSession.middleName = middleNameValue
            }

            response.getOptionalString("encryptionKey")?.let { encryptionKeyValue ->
                userSession.encryptionKey = encryptionKeyValue
            }

            // Assigned unconditionally, so an absent or unrecognised userRole sets accountType to
            // null.
            parseUserRole(response).let { userRoleValue ->
                userSession.accountType = userRoleValue
            }

            parseTermsAndConditions(response).let { settingsValue ->
                userSession.settings = settingsValue
            }

            // The reader is always set, either to the matched one or to the fallback from
            // selectReader.
            selectReader(response).let { readerModelValue ->
                userSession.readerModel = readerModelValue
            }

            return userSession
        }

        /**
         * The match is exact and case-sensitive. For example, "Cajero" does not match "cajero" and
         * yields null.
         */
        private fun parseUserRole(jsonObject: JsonObject) = when (jsonObject.getOptionalString(Keys.UserRole.USER_ROLE)) {
            Keys.UserRole.CAJERO -> User.UserRole.CAJERO
            Keys.UserRole.ADMINISTRATOR -> User.UserRole.ADMINISTRADOR
            Keys.UserRole.SUPERVISOR -> User.UserRole.SUPERVISOR
            else -> null
        }
    }
}
