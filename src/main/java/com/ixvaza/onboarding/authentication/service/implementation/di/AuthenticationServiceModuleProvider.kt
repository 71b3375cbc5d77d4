/*
 * Exposes the authentication service's Koin modules and Gson adapter registrations.
 */
package com.ixvaza.onboarding.authentication.service.implementation.di

import com.ixvaza.onboarding.authentication.service.implementation.api.AuthServiceGsonAdapterDeclarations
import org.koin.core.module.Module

object AuthenticationServiceModuleProvider {

    /**
     * A getter, so each read calls getAdapters again and gets fresh adapter instances.
     */
    val gsonAdapterAppliers get() = AuthServiceGsonAdapterDeclarations.getAdapters()

    val modules: List<Module>
        get() = listOf(
            getServiceModule()
        )
}
