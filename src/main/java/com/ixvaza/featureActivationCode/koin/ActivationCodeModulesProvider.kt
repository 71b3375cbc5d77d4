package com.ixvaza.featureActivationCode.koin

import gson.adapters.TypeAdapterRegistration
import com.ixvaza.featureActivationCode.api.deserializers.ActivationCodeDeserializer
import com.ixvaza.featureActivationCode.model.ActivationCode
import com.google.gson.reflect.TypeToken

object ActivationCodeModulesProvider {
    /**
     * All four are needed together: servicesModule resolves its repository from repositoryModule.
     */
    fun getModules() = listOf(
        navigationModule,
        viewModelModule,
        repositoryModule,
        servicesModule
    )

    fun getDeserializers(): List<TypeAdapterRegistration> {
        return listOf(
            TypeAdapterRegistration(
                object : TypeToken<ActivationCode>() {}.type,
                ActivationCodeDeserializer()
            )
        )
    }
}
