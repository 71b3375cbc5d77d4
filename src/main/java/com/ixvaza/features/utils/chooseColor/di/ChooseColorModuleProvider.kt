package com.ixvaza.features.utils.chooseColor.di

import av.a_2

/**
 * The getter builds a new list on every read; it holds only navigationModule.
 */
object ChooseColorModuleProvider {
    val modules: List<a_2>
        get() = listOf(
            navigationModule
        )
}
