/*
 * Koin module that registers FirebaseMessagingProcessor as a single instance, created the first
 * time it is requested.
 */
package com.ixvaza.feature.pushNotificationFirebase.di

import com.ixvaza.feature.pushNotificationFirebase.service.FirebaseMessagingProcessor
import org.koin.dsl.module

val serviceModule = module {
    single {
        FirebaseMessagingProcessor()
    }
}
