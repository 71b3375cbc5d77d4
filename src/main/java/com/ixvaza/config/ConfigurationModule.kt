package com.ixvaza.config

import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.reader.ReaderModel
import com.ixvaza.network.host.Environment

import java.util.TimeZone

import app.config.BiometricConfiguration
import app.config.BiometrySupport
import app.config.HistoryConfiguration
import app.config.PosConfiguration
import app.config.SettingsConfiguration
import config.TransactionConfiguration

import wallet.config.PrepaidCardConfiguration
import wallet.config.WalletConfiguration

import support.options.SupportOptions
import ui.SupportInfo

import app.terminal.config.EmvConfiguration

import org.koin.dsl.module

val configurationModule = module {
    // This is a Koin singleton, built on first request. Every consumer then shares the same
    // AppConfiguration.
    single {
        AppConfiguration.Builder().apply {
            historyConfiguration = HistoryConfiguration(
                isMpAvailableOnHistory = true,
            )
            hasPaymentOptionsOnReader = false
            walletConfiguration = WalletConfiguration(
                hasWithdrawEnabled = true,
                hasThirdPartyTransfersEnabled = true,
                hasServicesPayment = true,
                useDepositsForSaleMovement = true,
                prepaidCardConfiguration = PrepaidCardConfiguration(
                    hasPrepaidCardDeliveryStatus = true,
                    suspendCardContact = "0800-555-0100",
                    hasCapability = true,
                ),
                requiresCashOutToWork = true,
            )
            biometricConfiguration = BiometricConfiguration(
                hasBiometrics = true,
                onboardingScreen = true,
                hasSuccessScreen = true,
                hasPrepaidCards = false,
                hasFixDataButton = true,
                biometrySupportInfo = BiometrySupport.BiometryPhoneSupport("0800-555-0100"),
                hasMandatoryBiometrics = true,
            )
            supportInfo = SupportInfo(phoneToDialIn = "0800-555-0100")
            defaultEmvConfigurationMap = mutableMapOf<ReaderModel, EmvConfiguration>().apply {
                // Only GardazoQposBt gets a default EMV configuration. Other reader models
                // have no entry in this map.
                put(ReaderModel.GardazoQposBt, EmvConfiguration(null, 0.0, "0032", "6020C8"))
            }
            platformConfiguration = this@single.get<PosConfiguration>()
            transactionConfiguration = TransactionConfiguration.Builder().apply {
                // This is a fixed offset with no daylight saving rules, independent of the
                // device time zone.
                setTimezone(TimeZone.getTimeZone("GMT-03:00"))
            }.build()
            showMoreInfoInterestRate = false
            hasDisclaimerOnDepositsLayout = true
            showAmountInTitleShareLink = true
            hasInterestCuotasDescription = false
            helpSettings = SupportOptions(
                isSurchargeSupportButtonVisible = true,
                isWithdrawHistorySupportButtonVisible = true,
                isCashTransactionIDSupportButtonVisible = true,
            )
            settingsConfiguration = SettingsConfiguration(
                hasAutomaticCashOut = true,
            )
            // The redirect flag and the website below are used together. Changing one without the
            // other leaves the redirect incomplete.
            shouldRedirectToWebPage = true
            websiteToRedirect = "https://www.payments.example/biometria"
            addDelayBeforeBiometrics = true
        }.build()
    }

    // The credential is chosen once from Environment. Any value not listed, including new ones,
    // falls back to prodCredential.
    single {
        val environment = get<Environment>()
        when (environment) {
            Environment.SANDBOX -> OAuthCredentials.sandboxCredential
            Environment.DEV -> OAuthCredentials.devCredential
            Environment.TEST -> OAuthCredentials.testCredential
            Environment.PREPROD -> OAuthCredentials.preprodCredential
            Environment.CERT -> OAuthCredentials.certCredential
            else -> OAuthCredentials.prodCredential
        }
    }
}
