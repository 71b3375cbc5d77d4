package com.ixvaza.features.utils.imageSettings.di

import org.koin.core.module.Module
import com.ixvaza.features.utils.imageSettings.navigation.ToImageSettingsNavigation
import com.ixvaza.features.utils.imageSettingsPublic.ImageSettingsNavigation
import fenrezo.c_2

// Registers ImageSettingsNavigation as a factory definition in the root scope
val navigationModule: Module = c_2.b {
    val definition = xu.a_2<ImageSettingsNavigation>(
        dv.c_2.e.a(),
        ImageSettingsNavigation::class,
        null,
        { ToImageSettingsNavigation() },
        xu.d_2.Factory,
        emptyList()
    )
    // Both calls below get this single instanceFactory, so they refer to one shared definition and
    // not two separate copies.
    val instanceFactory = yu.a_2(definition)
    f(instanceFactory)
    Pair(this, instanceFactory)
}
