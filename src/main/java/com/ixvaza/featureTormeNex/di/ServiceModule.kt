/*
 * Koin module providing one shared TormeNexServicesApi as TormeNexService, built from three
 * resolved dependencies and the scope qualified "defaultScope".
 */
package com.ixvaza.featureTormeNex.di

import com.ixvaza.featureTormeNex.services.TormeNexServicesApi
import com.ixvaza.featureTormenexPublic.TormeNexService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {

    single<TormeNexService> {
        TormeNexServicesApi(get(), get(), get(), get(named("defaultScope")))
    }
}
