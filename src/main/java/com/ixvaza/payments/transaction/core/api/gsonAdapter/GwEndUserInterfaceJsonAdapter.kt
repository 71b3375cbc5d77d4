/*
 * Writes a GwEndUserInterface as a bare JSON string rather than an object, picking the wire text
 * for each case from the constants under Values.Model.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.gateway.GwEndUserInterface
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwEndUserInterfaceJsonAdapter : JsonSerializer<GwEndUserInterface> {
    /**
     * These constants are the exact strings the gateway receives, so changing one changes the
     * request body.
     */
    companion object Values {
        object Model {
            const val Pos = "POS"
            const val MPos = "MPOS"
            const val WirelessPos = "WIRELESS_POS"
            const val TicketMachine = "TICKET_MACHINE"
            const val CallCenterOperator = "CALL_CENTER_OPERATOR"
            const val Web = "WEB"
            const val SmartPos = "SMARTPOS"
        }
    }

    override fun serialize(
        src: GwEndUserInterface?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // For example, SmartPos becomes "SMARTPOS" with no underscore, while WirelessPos becomes
        // "WIRELESS_POS". A null value, or any case not listed here, falls to the else branch and
        // is sent as an empty string "".
        return when (src) {
            GwEndUserInterface.Pos -> JsonPrimitive(Model.Pos)
            GwEndUserInterface.MPos -> JsonPrimitive(Model.MPos)
            GwEndUserInterface.WirelessPos -> JsonPrimitive(Model.WirelessPos)
            GwEndUserInterface.TicketMachine -> JsonPrimitive(Model.TicketMachine)
            GwEndUserInterface.CallCenterOperator -> JsonPrimitive(Model.CallCenterOperator)
            GwEndUserInterface.Web -> JsonPrimitive(Model.Web)
            GwEndUserInterface.SmartPos -> JsonPrimitive(Model.SmartPos)
            else -> JsonPrimitive("")
        }
    }

}
