/*
 * Koin module holding SelfManagmentService and LendingsService as singletons, each built from
 * three resolved dependencies.
 */
package com.ixvaza.selfManagment.di

import com.ixvaza.selfManagment.service.LendingsService
import com.ixvaza.selfManagment.service.SelfManagmentService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single<SelfManagmentService> {
        SelfManagmentService(
            get(),
            get(named("defaultScope")),
            get()
        )
    }

    single<LendingsService> {
        LendingsService(
            get(),
            get(named("defaultScope")),
            get()
        )
    }
}
