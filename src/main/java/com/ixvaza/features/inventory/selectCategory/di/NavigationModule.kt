/*
 * Koin module that creates a new ToSelectCategoryNavigation each time SelectCategoryNavigation is
 * requested, so callers depend only on the interface.
 */
package com.ixvaza.features.inventory.selectCategory.di

import com.ixvaza.features.inventory.selectCategory.navigation.ToSelectCategoryNavigation
import com.ixvaza.features.inventory.selectCategoryPublic.SelectCategoryNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<SelectCategoryNavigation> { ToSelectCategoryNavigation() }
}
