/*
 * Pairs a reflected Type with a Gson adapter object so that it can be registered on a GsonBuilder
 * later. The companion builds these pairs from a JsonSerializer or a JsonDeserializer, taking the
 * Type from a reified TypeToken. Registration is deferred until register is called.
 */
package gson.adapters

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TypeAdapterRegistration(private val type: Type, private val typeAdapter: Any) {
    /**
     * Call this before the builder's create, or the built Gson will not use the adapter.
     */
    fun register(gsonBuilder: GsonBuilder) {
        gsonBuilder.registerTypeAdapter(type, typeAdapter)
    }

    companion object {
        /**
         * The reified TypeToken keeps generic arguments, so List<A> and List<B> register
         * separately.
         */
        inline fun <reified T> create(adapter: JsonDeserializer<in T>): TypeAdapterRegistration =
            TypeAdapterRegistration(object : TypeToken<T>() {}.type, adapter)

        /**
         * The serializer overload takes the Type in the same way as the deserializer overload
         * above.
         */
        inline fun <reified T> create(adapter: JsonSerializer<in T>): TypeAdapterRegistration =
            TypeAdapterRegistration(object : TypeToken<T>() {}.type, adapter)

        inline fun <reified T> toGsonAdapter(adapter: JsonDeserializer<in T>) = create<T>(adapter)

        inline fun <reified T> toGsonAdapter(adapter: JsonSerializer<in T>) = create<T>(adapter)

        /**
         * A receiver compiles to a first parameter, so without the JvmName this would clash on the
         * JVM with the toGsonAdapter overload that takes the adapter as a parameter.
         */
        @JvmName("deserializerToGsonAdapter")
        inline fun <reified T> JsonDeserializer<T>.toGsonAdapter() = create<T>(this)

        @JvmName("serializerToGsonAdapter")
        inline fun <reified T> JsonSerializer<T>.toGsonAdapter() = create<T>(this)
    }
}
