/*
 * Koin module registering the voucher type selection view model, built by its create factory with
 * one resolved dependency.
 */
package com.ixvaza.featureVoucherConfig.di

import com.ixvaza.featureVoucherConfig.viewmodel.VoucherTypeSelectionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { VoucherTypeSelectionViewModel.create(get()) }
}
