package com.ixvaza.others.koin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

inline fun <reified T : ViewModel> vu.a_2.viewModel(
                componentActivity: ComponentActivity,
                qualifier: cv.a_2? = null,
                noinline parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
): Lazy<T> {
    // Taken from the Koin instance when the lazy is created, not when it is first read
    val scope = getKoin().f().e()
    // Producers run on first access of value; the activity's store keeps the ViewModel across
    // configuration changes.
    return ViewModelLazy(T::class, { componentActivity.viewModelStore }, {
        su.a_2.a(
                componentActivity,
                T::class,
                qualifier,
                parameters,
                null,
                scope,
        )
    })
}
