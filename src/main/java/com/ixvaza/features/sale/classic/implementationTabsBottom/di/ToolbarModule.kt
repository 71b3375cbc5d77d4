package com.ixvaza.features.sale.classic.implementationTabsBottom.di

import org.koin.dsl.module
import toolbar.ToolbarConfiguration

/**
 * The toolbar configuration the sale screen reads; no custom title, so the screen sets its own.
 */
val toolbarModule = module {
    single { ToolbarConfiguration() }
}
