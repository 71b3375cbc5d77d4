/*
 * Binds the public reader configuration navigation interface to a new
 * ToReaderConfigurationNavigation on each Koin lookup.
 */
package com.ixvaza.featureReaderConfig.di

import com.ixvaza.featureReaderConfig.navigation.ToReaderConfigurationNavigation
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<ReaderConfigurationNavigation> { ToReaderConfigurationNavigation() }
}
