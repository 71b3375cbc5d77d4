/*
 * A Koin module that registers one NotificationProcessor singleton built with the Android context.
 * JvmName sets the class name Java code sees.
 */
@file:JvmName("ServiceModuleKt")

package com.ixvaza.feature.notificationManager.koin

import com.ixvaza.feature.notificationManager.service.NotificationProcessor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val serviceModule = module {
    single { NotificationProcessor(androidContext()) }
}
