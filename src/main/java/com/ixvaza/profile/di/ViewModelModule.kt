/*
 * Registers ProfileViewModel with Koin, resolving the argument to create from the same container.
 */
package com.ixvaza.profile.di

import com.ixvaza.profile.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { ProfileViewModel.create(get()) }
}
