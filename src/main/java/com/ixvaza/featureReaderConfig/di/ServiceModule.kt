/*
 * Registers Koin factories for the reader update, configurator, readers and update-status
 * services, so each resolution builds a new instance. Two of these factories take a ReaderModel
 * parameter that callers must supply, and they forward it to some of their own dependencies.
 */
package com.ixvaza.featureReaderConfig.di

import com.ixvaza.featureReaderConfig.service.ReaderConfiguratorFeatureService
import com.ixvaza.featureReaderConfig.service.ReaderUpdateFeatureService
import com.ixvaza.featureReaderConfig.service.ReaderUpdateStatusFeatureService
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateStatusService
import com.ixvaza.payments.transaction.core.service.reader.ReaderServiceFactory
import com.ixvaza.reader.service.ReadersService
import com.model.ixvaza.model.reader.ReaderModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {

    factory<ReaderUpdateService> {
        ReaderUpdateFeatureService(get(), get(), get(named("defaultScope")))
    }

    // The ReaderModel goes only to the second dependency; the last argument is the definition
    // qualified as defaultScope.
    factory<ReaderConfiguratorService> { (readerModel: ReaderModel) ->
        ReaderConfiguratorFeatureService(get(), get { parametersOf(readerModel) }, get(named("defaultScope")))
    }

    factory<ReadersService> {
        ReaderServiceFactory.create()
    }
    // The same ReaderModel goes to three of the seven dependencies: the third, fifth and sixth.
    factory<ReaderUpdateStatusService> { (readerModel: ReaderModel) ->
        ReaderUpdateStatusFeatureService(get(), get(), get { parametersOf(readerModel) }, get(), get { parametersOf(readerModel) }, get { parametersOf(readerModel)}, get(named("defaultScope")))
    }
}
