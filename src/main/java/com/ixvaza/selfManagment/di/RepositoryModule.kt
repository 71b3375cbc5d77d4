/*
 * Koin module binding SelfManagmentRepository to SelfManagmentRepositoryApi, built with the
 * serviceGenerator Koin resolves.
 */
package com.ixvaza.selfManagment.di

import com.ixvaza.selfManagment.repository.SelfManagmentRepository
import com.ixvaza.selfManagment.repository.SelfManagmentRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {

    // A factory builds a new repository on every resolution.
    factory<SelfManagmentRepository> {
        SelfManagmentRepositoryApi(serviceGenerator = get())
    }

}
