/*
 * Writes a GarlaNor as a JSON object with name, cardNumber and serviceId; the service itself is
 * not written.
 */
package transport.card

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import tordetia.GarlaNor
import java.lang.reflect.Type

class GarlaNorSerializer : JsonSerializer<GarlaNor> {

    override fun serialize(garlaNor: GarlaNor, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("name", garlaNor.name)
        jsonObject.addProperty("cardNumber", garlaNor.cardNumber)
        // The card id goes out under the key serviceId, not id.
        jsonObject.addProperty("serviceId", garlaNor.id)
        return jsonObject
    }
}
