/*
 * Registers the Koin factories that build reader configuration and firmware-update repositories
 * for QPOS and MagicPos readers. Each reader family gets its own chain, told apart by string
 * qualifiers: a configurator built from a bundled zip asset, a fixed-version configure repository,
 * and a firmware version comparator. Unqualified parameterised factories take a ReaderModel and
 * hand back the matching family's object. The update repository wraps the API-backed repository in
 * a cache held in a shared map, so entries outlive each individual factory call.
 */
package com.ixvaza.featureReaderConfig.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.cps.cryptography.SignatureVerifier
import com.ixvaza.cps.cryptography.SignatureVerifierRsaSha256
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.featureReaderConfig.api.ReaderUpdateApiInterface
import com.ixvaza.featureReaderConfig.model.FirmwareVersionComparator
import com.ixvaza.featureReaderConfig.model.MagicPosFirmwareVersionComparator
import com.ixvaza.featureReaderConfig.model.QPOSFirmwareVersionComparator
import com.ixvaza.featureReaderConfig.repository.ReaderConfigureRepository
import com.ixvaza.featureReaderConfig.repository.ReaderConfigureRepositoryFixed
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepository
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepositoryApi
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepositoryCache
import com.ixvaza.network.host.Environment
import com.ixvaza.others.io.DirectoryProvider
import com.ixvaza.others.io.FileNameValidator
import com.ixvaza.others.io.FileValidator
import com.ixvaza.others.io.ZipFileHandler
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.configuration.deserializer.ConfigurationBundleDeserializer
import com.ixvaza.reader.configuration.deserializer.ConfigurationBundleGsonDeserializer
import com.ixvaza.reader.magicpos.configuration.MagicPosConfigurationFactory
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.qpos.QposModuleFactory
import com.ixvaza.reader.qpos.configuration.QposConfigurationFactory
import com.ixvaza.repository.core.cache.Cache
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.reader.ReaderModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val repositoryModule = module {
    // Registered as a single, so every lookup gets the same object.
    single { QposModuleFactory }

    factory { DirectoryProvider(androidContext()) }
    // The two DirectoryProvider classes come from different packages, so Koin treats them as
    // separate types and both can be registered without clashing.
    factory { com.ixvaza.cps.others.io.DirectoryProvider(androidContext()) }
    factory<FileNameValidator> { FileValidator() }
    factory<com.ixvaza.cps.others.io.FileNameValidator> { com.ixvaza.cps.others.io.FileValidator() }
    factory<ConfigurationBundleDeserializer> { ConfigurationBundleGsonDeserializer() }
    factory { ZipFileHandler() }
    factory { com.ixvaza.cps.others.io.ZipFileHandler() }
    factory<SignatureVerifier> { SignatureVerifierRsaSha256(get()) }
    // All six arguments are resolved by type; only the deserializer is named explicitly, as its
    // interface binding.
    factory {
        ReaderConfigurationBundleFinder(
            get(),
            get(),
            get<ConfigurationBundleDeserializer>(),
            get(),
            get(),
            get()
        )
    }
    // Any environment other than PROD, for example a staging one, loads the debug zip asset.
    factory<ReaderConfigurator>(named("QPOS_CONFIGURATOR")) {
        get<QposConfigurationFactory>().createQposPosFirmwareEmvXmlConfigurator(
            if (get<Environment>() != Environment.PROD) {
                get<FileWrapperFactory>().getAssetFileWrapper("qpos_config_debug.zip")
            } else {
                get<FileWrapperFactory>().getAssetFileWrapper("qpos_config_prod.zip")
            },
            get()
        )
    }
    // Unlike QPOS, this configurator loads the prod asset in every environment.
    factory<ReaderConfigurator>(named("MAGICPOS_CONFIGURATOR")) {
        get<MagicPosConfigurationFactory>().createMagicPosFirmwareEmvConfigurator(
            get<FileWrapperFactory>().getAssetFileWrapper("magic_prod.zip"),
            get()
        )
    }
    factory<ReaderUpdateRepository> {
        // Resolved through its qualifier, which avoids a lookup that would recurse into this
        // unqualified factory.
        val repository = get<ReaderUpdateRepository>(named("READER_UPDATE_REPOSITORY_API"))
        // Shared cache map keyed by repository class; the entry is created on first use
        val cacheMap = get<MutableMap<Any, Any>>(named("CACHE:MAP"))
        // The Cache is stored only on first resolution, so later calls reuse the same instance
        // even though each call builds a new ReaderUpdateRepositoryCache.
        if (!cacheMap.containsKey(ReaderUpdateRepository::class.java)) {
            cacheMap[ReaderUpdateRepository::class.java] = Cache()
        }
        // Reads that the cache cannot answer go to the API repository passed as fallback.
        ReaderUpdateRepositoryCache(
            fallback = repository,
            cache = cacheMap[ReaderUpdateRepository::class.java]!! as Cache
        )
    }


    factory<ReaderUpdateRepository>(named("READER_UPDATE_REPOSITORY_API")) {
        ReaderUpdateRepositoryApi(readerUpdateApiInterface = get())
    }

    factory {
        get<ServiceGenerator>().createService(ReaderUpdateApiInterface::class.java)
    }

    factory<ReaderConfigureRepository>(named("QPOS_UPDATE_REPOSITORY")) {
        ReaderConfigureRepositoryFixed(
            readerConfigurator = get<ReaderConfigurator>(named("QPOS_CONFIGURATOR")),
            readerBuildVersion = get<AppConfiguration>().qposReaderBuildVersion
        )
    }

    // The !! makes resolution throw NullPointerException when magicPosReaderBuildVersion is null;
    // QPOS has no such check.
    factory<ReaderConfigureRepository>(named("MAGICPOS_UPDATE_REPOSITORY")) {
        ReaderConfigureRepositoryFixed(
            readerConfigurator = get<ReaderConfigurator>(named("MAGICPOS_CONFIGURATOR")),
            readerBuildVersion = get<AppConfiguration>().magicPosReaderBuildVersion!!
        )
    }

    // Callers must pass a ReaderModel parameter; every model except GardazoMagicPos falls back to
    // the QPOS repository.
    factory<ReaderConfigureRepository> { (readerModel: ReaderModel) ->
        when (readerModel) {
            // For example, resolving with parametersOf(ReaderModel.GardazoMagicPos) returns the
            // MagicPos repository, and any other model returns the QPOS one.
            ReaderModel.GardazoMagicPos -> get<ReaderConfigureRepository>(named("MAGICPOS_UPDATE_REPOSITORY"))
            else -> get<ReaderConfigureRepository>(named("QPOS_UPDATE_REPOSITORY"))
        }
    }

    // These reuse the repository qualifier names. Koin keys bindings by type together with
    // qualifier, so they do not collide with the ReaderConfigureRepository bindings.
    factory<FirmwareVersionComparator>(named("QPOS_UPDATE_REPOSITORY")) {
        QPOSFirmwareVersionComparator()
    }

    factory<FirmwareVersionComparator>(named("MAGICPOS_UPDATE_REPOSITORY")) {
        MagicPosFirmwareVersionComparator()
    }

    // Like the repository dispatcher above, this needs a ReaderModel parameter. Only
    // GardazoMagicPos selects the MagicPos comparator.
    factory<FirmwareVersionComparator> { (readerModel: ReaderModel) ->
        when (readerModel) {
            ReaderModel.GardazoMagicPos -> get<FirmwareVersionComparator>(named("MAGICPOS_UPDATE_REPOSITORY"))
            else -> get<FirmwareVersionComparator>(named("QPOS_UPDATE_REPOSITORY"))
        }
    }
}
