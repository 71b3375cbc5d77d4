package transport.card

import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import gson.adapters.getInt
import gson.adapters.getString
import tordetia.GarlaNor
import java.lang.reflect.Type

/**
 * Builds a GarlaNor from either a "data" wrapper or the root object.
 */
class GarlaNorDeserializer : JsonDeserializer<GarlaNor> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GarlaNor {
        val jsonObject = json.asJsonObject
        // The card may come wrapped in a "data" object or directly at the root
        val jsonResponse = jsonObject.getOptionalJsonObject("data") ?: json.asJsonObject
        // The service string picks the company; any value other than the two recognised names gets
        // the default company.
        return GarlaNor(
            jsonResponse.getInt("id"),
            jsonResponse.getString("name"),
            jsonResponse.getString("cardNumber"),
            toCompany(jsonResponse.getString("service"))
        )
    }

}
