package com.ixvaza.features.utils.imageSettings.di

import av.a_2

/**
 * The getter builds a new list on every read; it holds only navigationModule.
 */
object ImageSettingsModuleProvider {
    val modules: List<a_2>
        get() = listOf(
            navigationModule
        )
}
