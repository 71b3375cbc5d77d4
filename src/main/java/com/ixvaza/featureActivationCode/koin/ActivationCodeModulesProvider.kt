/*
 * Collects this feature's Koin modules and Gson type adapters so the app can register them.
 */
package com.ixvaza.featureActivationCode.koin

import gson.adapters.TypeAdapterRegistration
import com.ixvaza.featureActivationCode.api.deserializers.ActivationCodeDeserializer
import com.ixvaza.featureActivationCode.model.ActivationCode
import com.google.gson.reflect.TypeToken

object ActivationCodeModulesProvider {
    val modules get() = listOf(
        navigationModule,
        viewModelModule,
        repositoryModule,
        servicesModule
    )

    /**
     * The anonymous TypeToken subclass captures the ActivationCode type for the deserializer. Both
     * getters build a new list on each access.
     */
    val deserializers: List<TypeAdapterRegistration>
        get() = listOf(
            TypeAdapterRegistration(
                object : TypeToken<ActivationCode>() {}.type,
                ActivationCodeDeserializer()
            )
        )
}
