/*
 * Collects the Gson type adapter registrations for the GarlaNor card types, plus a fixed list of
 * three Koin modules. Each call to getAdapters builds a new list with new adapter instances.
 */
package serialization

import app.di.modules.apiModule
import app.di.modules.authModule
import app.di.modules.viewModelModule
import org.koin.core.module.Module
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import transport.card.GarlaNorDeserializer
import transport.card.GarlaNorListDeserializer
import transport.card.GarlaNorSerializer
import tordetia.GarlaNor
import tordetia.GarlaNorList

object TypeRegistry {
    /**
     * Subclassing TypeToken keeps the generic argument available at runtime. getAdapters reads
     * that argument through the type property when it registers each adapter.
     */
    class FirstTypeToken : TypeToken<GarlaNorList>()
    class SecondTypeToken : TypeToken<GarlaNor>()
    class ThirdTypeToken : TypeToken<GarlaNor>()

    fun getAdapters(): List<TypeAdapterRegistration>{
        /**
         * The second and third entries share the GarlaNor type: one registers the
         * deserializer, the other the serializer.
         */
        return listOf(
            TypeAdapterRegistration(FirstTypeToken().type, GarlaNorListDeserializer()),
            TypeAdapterRegistration(SecondTypeToken().type, GarlaNorDeserializer()),
            TypeAdapterRegistration(ThirdTypeToken().type, GarlaNorSerializer())
        )
    }

    fun getModules(): List<Module> {
        return listOf(
            apiModule,
            authModule,
            viewModelModule
        )
    }
}
