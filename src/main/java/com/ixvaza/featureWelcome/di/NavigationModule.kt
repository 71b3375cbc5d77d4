/*
 * Binds FeatureWelcomeNavigation to ToWelcomeNavigation as a factory, giving every lookup a new
 * instance.
 */
package com.ixvaza.featureWelcome.di

import com.ixvaza.featureWelcome.navigation.ToWelcomeNavigation
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation
import org.koin.dsl.module

val navigationModule =
    module {
        factory<FeatureWelcomeNavigation> { ToWelcomeNavigation() }
    }
