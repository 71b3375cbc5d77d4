/*
 * Binds BinTableService as a Koin singleton, a stub built from an injected dependency.
 */
package com.ixvaza.payments.services.bin.di

import com.ixvaza.payments.services.bin.service.BinTableService
import com.ixvaza.payments.services.bin.stub.BinTableServiceStub

import org.koin.dsl.module

val serviceModule = module {
    single<BinTableService> {
        BinTableServiceStub(get())
    }
}
