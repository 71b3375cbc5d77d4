/*
 * Turns a GwDevice into a JSON object holding its model, serial number and battery charge; a null
 * device gives an empty object "{}".
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwDevice
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwDeviceJsonAdapter : JsonSerializer<GwDevice> {
    override fun serialize(src: GwDevice?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val result = JsonObject()

        src?.run {
            // The model goes through the context, so any serializer registered for its type
            // applies; a null context or result makes Gson store JSON null under "model".
            result.add("model", context?.serialize(this.model))
            result.addOptionalProperty("batteryCharge", this.batteryCharge)
            // The serial is always written, even when battery charge goes through the optional
            // helper above.
            result.addProperty("serial", this.serial)
        }

        return result
    }
}
