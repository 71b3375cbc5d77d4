/*
 * Turns one staff JSON object into a User by passing each field to a User.UserBuilder and calling
 * build once at the end. Required keys are read directly. Optional flags and strings go through
 * the nullable getters and are skipped when absent. Privileges are parsed with a private Gson,
 * while subsidiaries go back through the caller's context so its adapters apply.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.User2 as User
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat

class StaffDeserializer: JsonDeserializer<User?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): User? {
        // asJsonObject throws if the element is not a JSON object, so arrays or primitives are
        // rejected before any field is read.
        val structure = json.asJsonObject
        val builder = User.UserBuilder()

        // Each required key is read with get plus a typed accessor, so a missing key or a JSON
        // null throws instead of leaving the builder field unset. Keys go to builders as written:
        // roleName feeds withDisplayName, subsidiaryId feeds withAge and subsidiaryName feeds
        // withPosition.
        builder.withId(structure["id"].asInt)
        builder.withFirstName(structure["firstName"].asString)
        builder.withLastName(structure["lastName"].asString)
        builder.withEmail(structure["email"].asString)
        builder.withRoleLevel(structure["roleId"].asInt)
        builder.withDisplayName(structure["roleName"].asString)
        builder.withAge(structure["subsidiaryId"].asInt)
        builder.withPosition(structure["subsidiaryName"].asString)

        structure.getOptionalBoolean("active")?.let { builder.setActive(it) }
        structure.getOptionalBoolean("enable")?.let { builder.withEnabled(it) }

        // lastLogin is parsed as a 24-hour yyyy-MM-dd HH:mm:ss string in the default time zone and
        // stored through withBirthDate. SimpleDateFormat is lenient by default, so out-of-range
        // parts roll over instead of failing.
        structure.getOptionalString("lastLogin")?.let { dateString ->
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString)?.let { date ->
                    builder.withBirthDate(date)
                }
            } catch (e: ParseException) {
                // an unparseable date leaves the field unset
            }
        }

        structure.getOptionalString("idNumber")?.let { builder.withIdNumber(it) }

        // A plain Gson without the context's adapters is enough because the elements are plain
        // strings. A missing privileges key throws here.
        val gson = GsonBuilder().create()
        val privilegesType = object: TypeToken<List<String?>?>() {}.type
        val privileges = gson.fromJson<List<String>>(structure["privileges"].asJsonArray, privilegesType)
        builder.withPrivileges(privileges)

        // The anonymous TypeToken subclass keeps the generic List element type at runtime. Going
        // through context means each entry uses whatever IdentifiedName adapter the calling Gson
        // has.
        val subsidiariesType = object: TypeToken<List<IdentifiedName?>?>() {}.type
        val subsidiaries = context.deserialize<List<IdentifiedName>>(structure["subsidiaries"].asJsonArray, subsidiariesType)
        builder.withSubsidiaries(subsidiaries)

        return builder.build()
    }
}
