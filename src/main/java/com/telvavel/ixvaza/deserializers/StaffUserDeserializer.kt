/*
 * Builds an Account from one staff-user JSON object: four required fields, an optional lastAccess
 * timestamp, and a set of permissions taken from optional boolean flags. Everything goes through
 * one Account.AccountBuilder, and build is called only after every flag has been checked. The JSON
 * key for each flag lives in the private Keys.Permission constants, so a renamed server key only
 * touches that table.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.Account
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat

class StaffUserDeserializer: JsonDeserializer<Account?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Account? {
        val structure = json.asJsonObject
        val builder = Account.AccountBuilder()

        // These four keys are required: a missing key or JSON null throws before any permission is
        // read.
        builder.withId(structure["id"].asInt)
        builder.withFirstName(structure["firstName"].asString)
        builder.withLastName(structure["lastName"].asString)
        builder.withEmail(structure["email"].asString)

        // lastAccess uses the 24-hour yyyy-MM-dd HH:mm:ss pattern in the default time zone and is
        // stored via withBirthDate. A ParseException only drops this field and does not stop the
        // rest of the object.
        structure.getOptionalString("lastAccess")?.let { dateString ->
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString)?.let { date ->
                    builder.withBirthDate(date)
                }
            } catch (e: ParseException) {
                // an unparseable date leaves the field unset
            }
        }

        // A permission is added only when its flag is exactly true; false, a missing key or a null
        // from the getter all leave it out. For example, an object with refunds true and
        // annulments false yields only REFUNDS among these seven checks.
        if (structure.getOptionalBoolean(Keys.Permission.OWN_HISTORY) == true) builder.addPermission(Account.Permission.OWN_HISTORY)
        if (structure.getOptionalBoolean(Keys.Permission.GENERAL_HISTORY) == true) builder.addPermission(Account.Permission.GENERAL_HISTORY)
        if (structure.getOptionalBoolean(Keys.Permission.REFUNDS) == true) builder.addPermission(Account.Permission.REFUNDS)
        if (structure.getOptionalBoolean(Keys.Permission.EDIT_CATALOG) == true) builder.addPermission(Account.Permission.EDIT_CATALOG)
        if (structure.getOptionalBoolean(Keys.Permission.CHECK_OTHER_USERS) == true) builder.addPermission(Account.Permission.CHECK_OTHER_USERS)
        if (structure.getOptionalBoolean(Keys.Permission.EDIT_CLIENTS) == true) builder.addPermission(Account.Permission.EDIT_CLIENTS)
        if (structure.getOptionalBoolean(Keys.Permission.MAKE_ANNULMENTS) == true) builder.addPermission(Account.Permission.MAKE_ANNULMENTS)

        return builder.build()
    }

    private companion object {
        /**
         * Maps each Account.Permission name to the JSON key that carries its flag;
         * CHECK_OTHER_USERS, for instance, is read from createSubusers.
         */
        object Keys {
            object Permission {
                const val OWN_HISTORY = "userHistory"
                const val GENERAL_HISTORY = "fullHistory"
                const val REFUNDS = "refunds"
                const val EDIT_CATALOG = "catalogEditor"
                const val CHECK_OTHER_USERS = "createSubusers"
                const val EDIT_CLIENTS = "editClients"
                const val MAKE_ANNULMENTS = "annulments"
            }
        }
    }
}
