/*
 * Wraps the system information module in a list so callers can hand it directly to Koin module
 * loading.
 */
package com.ixvaza.core.system.information.android.di

import org.koin.core.module.Module

object AndroidSystemInformationModuleProvider {
    fun getModules(
        versionName: String,
        versionCode: Int,
        applicationId: String,
        isDexguarded: Boolean): List<Module>{
    return listOf(
        AndroidSystemInformationModule.module(versionName,
            versionCode,
            applicationId,
            isDexguarded)
    )}
}
