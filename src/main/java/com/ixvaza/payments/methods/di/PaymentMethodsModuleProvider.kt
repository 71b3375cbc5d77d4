/*
 * Supplies Koin modules for payment methods; the getter returns an empty list.
 */
package com.ixvaza.payments.methods.di

import org.koin.core.module.Module

object PaymentMethodsModuleProvider {

    val modules: List<Module>
        get() = emptyList()
}
