package com.ixvaza.features.utils.imageSettings.di

import org.koin.core.module.Module
import com.ixvaza.features.utils.imageSettings.navigation.ToImageSettingsNavigation
import com.ixvaza.features.utils.imageSettingsPublic.ImageSettingsNavigation
import org.koin.dsl.module

// Registers ImageSettingsNavigation as a factory definition in the root scope
val navigationModule: Module = module {
    factory<ImageSettingsNavigation> { ToImageSettingsNavigation() }
}
