/*
 * Koin module registering the no-op initializer as a single shared FlipperInitializer.
 */
package com.ixvaza.flipper.di

import com.ixvaza.flipper.FlipperInitializer
import com.ixvaza.flipper.FlipperInitializerImplementation
import org.koin.dsl.module

val flipperModule = module {
    single<FlipperInitializer> { FlipperInitializerImplementation() }
}
