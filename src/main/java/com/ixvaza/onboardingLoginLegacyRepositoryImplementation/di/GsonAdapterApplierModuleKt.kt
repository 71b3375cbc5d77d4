/*
 * Builds a Koin module of five Gson deserializers, each passed to gsonAdapterApplier under its own
 * string name, inside a block that creates the adapter. Three of the blocks read values from the
 * AppConfiguration held in the container and pass them into their deserializer's constructor. The
 * login-data and authentication-error deserializers take no arguments. In every block,
 * toGsonAdapter is the last expression, so the block yields the wrapped adapter.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.di

import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api.AuthenticationErrorGsonAdapterDeclarations
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api.MaterialAppSettingsGsonAdapterDeclarations
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api.MaterialLoginDataGsonAdapterDeclarations
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api.MaterialSubsidiaryGsonAdapterDeclarations
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api.MaterialUserGsonAdapterDeclarations
import com.model.ixvaza.config.AppConfiguration
import gson.adapters.TypeAdapterRegistration.Companion.toGsonAdapter
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

val gsonAdapterApplierModule = module {

    this.gsonAdapterApplier("MaterialAppSettingsDeserializer") {

        // The reader test flag is read once here and passed to the deserializer as
        // appHasReaderDemo, so both names refer to the same setting.
        val hasTestReaderFeature = this.get<AppConfiguration>().hasTestReaderFeature

        MaterialAppSettingsGsonAdapterDeclarations.MaterialAppSettingsDeserializer(
            appHasReaderDemo = hasTestReaderFeature
        ).toGsonAdapter()
    }

    this.gsonAdapterApplier("MaterialSubsidiaryDeserializer") {

        // Billing and wallet support pass only one flag of their configuration sections, not the
        // sections themselves.
        MaterialSubsidiaryGsonAdapterDeclarations.MaterialSubsidiaryDeserializer(
            isBillingAvailable = this.get<AppConfiguration>().settingsConfiguration.isBillingAvailable,
            transactionCapabilities = this.get<AppConfiguration>().transactionCapabilities,
            pinEncryptionAlgorithm = this.get<AppConfiguration>().pinEncryptionAlgorithm,
            terminalDefaultTransactionQualifiers = this.get<AppConfiguration>().terminalDefaultTransactionQualifiers,
            cvmLimitEmvAny = this.get<AppConfiguration>().cvmLimitEmvAny,
            cvmLimitEmvCredit = this.get<AppConfiguration>().cvmLimitEmvCredit,
            cvmLimitEmvDebit = this.get<AppConfiguration>().cvmLimitEmvDebit,
            cvmLimitNfcAny = this.get<AppConfiguration>().cvmLimitNfcAny,
            cvmLimitNfcCredit = this.get<AppConfiguration>().cvmLimitNfcCredit,
            cvmLimitNfcDebit = this.get<AppConfiguration>().cvmLimitNfcDebit,
            cvmLimitAny = this.get<AppConfiguration>().cvmLimitAny,
            walletEnabled = this.get<AppConfiguration>().walletConfiguration.ready,
            depositsAvailableDefault = this.get<AppConfiguration>().hasDepositsMenuOption,
            defaultPaymentButtonEnabled = this.get<AppConfiguration>().isLinkPaymentButtonAvailable,
            defaultEmvConfigurationMap = this.get<AppConfiguration>().defaultEmvConfigurationMap,
        ).toGsonAdapter()
    }

    this.gsonAdapterApplier("MaterialLoginDataDeserializer") {

        // This block needs nothing from the configuration, so it never resolves anything from the
        // container.
        MaterialLoginDataGsonAdapterDeclarations.MaterialLoginDeserializer().toGsonAdapter()
    }

    this.gsonAdapterApplier("MaterialUserDeserializer") {

        // The whole reader list from the configuration is passed positionally as the
        // deserializer's only argument.
        val availableReaders = this.get<AppConfiguration>().availableReaders

        MaterialUserGsonAdapterDeclarations.MaterialUserDeserializer(
            availableReaders
        ).toGsonAdapter()
    }

    this.gsonAdapterApplier("AuthenticationErrorDeserializer") {

        // Like the login-data block, this builds its deserializer with no configuration input.
        AuthenticationErrorGsonAdapterDeclarations.AuthenticationErrorDeserializer().toGsonAdapter()
    }
}
