/*
 * Registers a Koin module that builds CustomAmountsWithTaxesViewModel and resolves its single
 * constructor argument from the container.
 */
package com.ixvaza.features.sale.customAmount.di

import com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { CustomAmountsWithTaxesViewModel(get()) }
}
