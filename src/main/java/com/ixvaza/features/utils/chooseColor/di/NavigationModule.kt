package com.ixvaza.features.utils.chooseColor.di

import org.koin.core.module.Module
import com.ixvaza.features.utils.chooseColor.navigation.ToChooseColorNavigation
import com.ixvaza.features.utils.chooseColorPublic.ChooseColorNavigation
import org.koin.dsl.module

// Registers ChooseColorNavigation as a factory definition in the root scope
val navigationModule: Module = module {
    factory<ChooseColorNavigation> { ToChooseColorNavigation() }
}
