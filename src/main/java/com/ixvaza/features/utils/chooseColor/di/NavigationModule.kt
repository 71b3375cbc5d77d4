package com.ixvaza.features.utils.chooseColor.di

import org.koin.core.module.Module
import com.ixvaza.features.utils.chooseColor.navigation.ToChooseColorNavigation
import com.ixvaza.features.utils.chooseColorPublic.ChooseColorNavigation
import fenrezo.c_2

// Registers ChooseColorNavigation as a factory definition in the root scope
val navigationModule: Module = c_2.b {
    val definition = xu.a_2<ChooseColorNavigation>(
        dv.c_2.e.a(),
        ChooseColorNavigation::class,
        null,
        { ToChooseColorNavigation() },
        xu.d_2.Factory,
        emptyList()
    )
    // Both calls below get this single instanceFactory, so they refer to one shared definition and
    // not two separate copies.
    val instanceFactory = yu.a_2(definition)
    f(instanceFactory)
    Pair(this, instanceFactory)
}
