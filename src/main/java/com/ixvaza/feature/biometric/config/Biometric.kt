/*
 * Registers the biometric feature's navigation and view-model Koin modules on init, and supplies
 * no Gson type adapters.
 */
package com.ixvaza.feature.biometric.config

import org.koin.core.context.loadKoinModules
import com.ixvaza.feature.biometric.renaper.koin.navigationModule
import com.ixvaza.feature.biometric.renaper.koin.viewModelModule
import gson.adapters.TypeAdapterRegistration

object Biometric {
    /**
     * Always empty, so the feature adds no deserializers.
     */
    val deserializers: List<TypeAdapterRegistration>
        get() = emptyList()

    fun init() {
        loadKoinModules(listOf(navigationModule, viewModelModule))
    }

}
