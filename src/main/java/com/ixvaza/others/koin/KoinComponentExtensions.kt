/*
 * Gives a KoinComponent a lazily created ViewModel, stored in the given activity's ViewModelStore
 * and built by Koin's factory from the root scope.
 */
package com.ixvaza.others.koin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier

inline fun <reified T : ViewModel> KoinComponent.viewModel(
                componentActivity: ComponentActivity,
                qualifier: Qualifier? = null,
                noinline parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
): Lazy<T> {
    // Taken from the Koin instance when the lazy is created, not when it is first read
    val scope = getKoin().scopeRegistry.rootScope
    // ViewModelLazy creates the instance on first read and reuses whatever the store already holds
    // for T, so repeated calls for one activity share a single ViewModel.
    return ViewModelLazy(T::class, { componentActivity.viewModelStore }, {
        KoinViewModelFactory(
                T::class,
                scope,
                qualifier,
                parameters,
        )
    })
}
