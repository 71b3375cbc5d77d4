package com.ixvaza.onboarding.recoverpassword.di

/**
 * Gathers the four recover-password Koin modules; the getter builds a new list on each access.
 */
object RecoverPasswordModuleProvider {
    val modules get() = listOf(navigationModule, viewModelModule, repositoryModule, serviceModule)
}
