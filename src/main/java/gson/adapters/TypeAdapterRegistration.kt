package gson.adapters

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * Gson rejects adapters that are not a serializer, deserializer, instance creator or TypeAdapter
 * with IllegalArgumentException.
 */
class TypeAdapterRegistration(private val type: Type, private val adapter: Any) {
    fun register(gsonBuilder: GsonBuilder) {
        gsonBuilder.registerTypeAdapter(type, adapter)
    }

    companion object {
    }
}
