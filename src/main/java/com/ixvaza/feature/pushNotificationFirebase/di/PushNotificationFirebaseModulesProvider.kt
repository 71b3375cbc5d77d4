/*
 * Gathers the Koin modules and Gson type adapter registrations the Firebase push feature needs,
 * combining the local serviceModule with those from CloudMessagingIndigitallModulesProvider.
 */
package com.ixvaza.feature.pushNotificationFirebase.di

import com.ixvaza.featurePushnotificationIndigitall.di.CloudMessagingIndigitallModulesProvider
import org.koin.core.module.Module
import gson.adapters.TypeAdapterRegistration

object PushNotificationFirebaseModulesProvider {
    /**
     * The getter builds a new list on each access, with serviceModule first.
     */
    val modules: List<Module>
        get() = listOf(serviceModule) + CloudMessagingIndigitallModulesProvider.getModules()

    val deserializers: List<TypeAdapterRegistration>
        get() = CloudMessagingIndigitallModulesProvider.getDeserializers()
}
