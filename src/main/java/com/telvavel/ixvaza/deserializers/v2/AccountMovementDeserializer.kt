/*
 * Turns one movement's JSON object into an AccountMovement. Each call builds its own Gson with the
 * injected amount deserializer registered for MaterialMoney, and the private helpers use it for
 * every money field, required or optional. The id, amount, availableAt and charges keys (with
 * gross, tax and commission) must be present or the whole movement fails with an exception. The
 * description, origin, financialCost, extraDetails, taxDetails and parentMovementId keys are
 * optional and fall back to an empty string, Empty, null parts, empty lists or null.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.AccountMovement
import app.account.FinancialCost
import app.account.Movement
import app.account.MovementCharges
import app.account.TaxDetail
import app.account.VelneLor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.ixvaza.cps.utils.toDateTime
import com.model.ixvaza.model.MaterialMoney
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalJsonArray
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalString
import java.lang.reflect.Type

/**
 * Reads one movement's attributes, as AccountMovementPageDeserializer hands them over. Money is
 * read with the amount deserializer (absolute value and currency); the direction comes from
 * "entryType".
 */
class AccountMovementDeserializer(private val amountDeserializer: MovementAmountDeserializer) : JsonDeserializer<AccountMovement> {

    /**
     * Required money: a missing key or a value that is not an object throws, so the whole movement
     * fails instead of getting a default.
     */
    private fun parseMoney(gson: Gson, jsonObject: JsonObject, key: String): MaterialMoney =
        gson.fromJson(jsonObject[key].asJsonObject, MaterialMoney::class.java)

    /**
     * Null when the parent object is null or lacks the key, so a movement without financialCost
     * still yields a FinancialCost whose two parts are null.
     */
    private fun parseOptionalMoney(gson: Gson, jsonObject: JsonObject?, key: String): MaterialMoney? =
        jsonObject?.getOptionalJsonObject(key)?.let { gson.fromJson(it, MaterialMoney::class.java) }

    /**
     * The movement that gave rise to this one. No origin is Empty; a type this app does not know
     * is Unknown.
     */
    private fun parseOrigin(origin: JsonObject?): Movement {
        if (origin == null) return Movement.Empty
        // An origin without an id, without createdAt, or whose createdAt toDateTime turns into
        // null, is Unknown rather than Empty; only a fully absent origin is Empty.
        val id = origin.getOptionalString("id") ?: return Movement.Unknown
        val createdAt = origin.getOptionalString("createdAt")?.toDateTime() ?: return Movement.Unknown
        // A missing type, or any type other than these four, gives Unknown; REFUND maps to
        // Refund2.
        return when (origin.getOptionalString("type")) {
            "DEPOSIT" -> Movement.IdentifiedMovement.Deposit(id, createdAt)
            "WITHDRAWAL" -> Movement.IdentifiedMovement.Withdrawal(id, createdAt)
            "TRANSFER" -> Movement.IdentifiedMovement.Transfer(id, createdAt)
            "REFUND" -> Movement.IdentifiedMovement.Refund2(id, createdAt)
            else -> Movement.Unknown
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AccountMovement {
        // Money objects go through this Gson, not through the context passed in, so they always
        // use amountDeserializer.
        val gson = GsonBuilder().registerTypeAdapter(MaterialMoney::class.java, amountDeserializer).create()
        val movement = json.asJsonObject
        // Charges are required: a movement without them throws here, before anything else is read.
        val charges = movement["charges"].asJsonObject
        // May be null; parseOptionalMoney accepts that.
        val financialCost = movement.getOptionalJsonObject("financialCost")

        // entryType is read from the whole movement object by a fresh
        // MovementEntryTypeDeserializer, with the same type and context this call received.
        return AccountMovement(
            id = movement["id"].asInt,
            amount = parseMoney(gson, movement, "amount"),
            availableAtDate = movement["availableAt"].asString.toDateTime(),
            entryType = MovementEntryTypeDeserializer().deserialize(movement, typeOfT, context),
            description = movement.getOptionalString("description") ?: "",
            origin = parseOrigin(movement.getOptionalJsonObject("origin")),
            charges = MovementCharges(
                gross = parseMoney(gson, charges, "gross"),
                tax = parseMoney(gson, charges, "tax"),
                commission = parseMoney(gson, charges, "commission")
            ),
            financialCost = FinancialCost(
                commission = parseOptionalMoney(gson, financialCost, "commission"),
                tax = parseOptionalMoney(gson, financialCost, "tax")
            ),
            extraDetails = movement.getOptionalJsonArray("extraDetails")?.map {
                // Each extra detail needs string title and description keys; a missing one throws
                // and fails the movement.
                val detail = it.asJsonObject
                VelneLor(detail["title"].asString, detail["description"].asString)
            } ?: emptyList(),
            taxDetails = movement.getOptionalJsonArray("taxDetails")?.map {
                val tax = it.asJsonObject
                // The label and the amount of each tax detail are required, like the charges.
                TaxDetail(tax["label"].asString, parseMoney(gson, tax, "amount"))
            } ?: emptyList(),
            parentMovementId = movement.getOptionalInt("parentMovementId")
        )
    }
}
