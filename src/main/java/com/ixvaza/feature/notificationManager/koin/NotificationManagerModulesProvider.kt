/*
 * Exposes the Koin modules for the notification manager; a new list is built on each read.
 */
package com.ixvaza.feature.notificationManager.koin

import org.koin.core.module.Module

object NotificationManagerModulesProvider {
    val modules: List<Module>
        get() = listOf(serviceModule)
}
