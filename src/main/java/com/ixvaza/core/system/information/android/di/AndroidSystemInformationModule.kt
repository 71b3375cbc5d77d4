/*
 * Builds a Koin module that registers one shared AndroidSystemInformation as SystemInformation. It
 * combines the given build values with an Environment taken from the container and the Android
 * context.
 */
package com.ixvaza.core.system.information.android.di

import com.ixvaza.core.system.information.android.AndroidSystemInformation
import com.ixvaza.core.system.informationPublic.SystemInformation
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AndroidSystemInformationModule {
    fun module(
        versionName: String,
        versionCode: Int,
        applicationId: String,
        isDexguarded: Boolean,
    ) = module {
        // Resolution fails unless an Environment is registered and androidContext was set when
        // Koin started.
        single<SystemInformation> {
            AndroidSystemInformation(
                versionName = versionName,
                versionCode = versionCode,
                applicationId = applicationId,
                isDexguarded = isDexguarded,
                environment = get(),
                context = androidContext()
            )
        }
    }
}
