/*
 * Koin binding that creates a new ToRecoverPasswordNavigation each time RecoverPasswordNavigation
 * is requested, because it is declared as a factory.
 */
package com.ixvaza.onboarding.recoverpassword.di

import com.ixvaza.onboarding.recoverpassword.RecoverPasswordNavigation
import com.ixvaza.onboarding.recoverpassword.navigation.ToRecoverPasswordNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<RecoverPasswordNavigation> { ToRecoverPasswordNavigation() }
}
