/*
 * Builds the SDK TerminalConfiguration for tap-on-phone from the merchant subsidiary and the login
 * settings. terminalConfigFor pairs the two LiveData sources into SubsidiaryAndSettings.
 * buildTerminalConfiguration then assembles one Visa entry and one MasterCard entry that share the
 * terminal capabilities and the secondary terminal value. It also sets AES and an always-connected
 * network checker, and derives key expiration from the subsidiary's key id.
 */
package com.ixvaza.taponphone.service

import androidx.lifecycle.LiveData
import app.account3.LoginDataHolder
import app.account3.SubsidiaryService
import app.prefs.StringUtils
import app.resources3.mapToResourceBase
import app.terminal.config.TerminalConfiguration as TerminalConfiguration2
import com.ixvaza.tapOnPhoneSdk.Keys.KeyId
import com.ixvaza.tapOnPhoneSdk.Keys.policies.ExpirationPolicy
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricAlgorithm
import com.ixvaza.tapOnPhoneSdk.config.ApplicationConfiguration
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.ReaderLimitSet
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.config.VisaApplicationProgramIDSet
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile.EmvReaderProfile
import com.ixvaza.tapOnPhoneSdk.nfc.provider.configuration.ConfigurationResourceProvider
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MerchantSettings
import talneza.OperationResult
import talneza.mapSuccessValue
import talneza.switchMapSuccess
import results.ApiFailure

class TapOnPhoneTerminalConfigurationService(
    private val settingsService: LoginDataHolder,
    private val subsidiaryService: SubsidiaryService
) {

    /**
     * Fixed values passed by position into the brand configurations, and terminalCapabilities goes
     * to both Visa and MasterCard.
     */
    private val visaTerminalCode = "002008"
    private val terminalCapabilities = "8E00B05005"
    private val visaTransactionCategory = "21"

    /**
     * Reader profile handed to the MasterCard entry together with the resource provider.
     */
    private val emvReaderProfile = EmvReaderProfile(
        "PPS_MChip1",
        "MCTerm-Default"
    )

    private class SubsidiaryAndSettings(
        val subsidiary: MerchantSettings,
        val appSettings: AppConfig
    )

    private fun buildTerminalConfiguration(
        subsidiaryAndSettings: SubsidiaryAndSettings,
        currency: MaterialCurrency,
        terminalConfiguration: TerminalConfiguration2,
        resourceProvider: ConfigurationResourceProvider
    ): TerminalConfiguration {

        // A null tertiaryText gives an empty string. Otherwise the text goes through
        // padNumberString with 4 as the second argument. The same result goes to both brands.
        val secondaryTerminal = subsidiaryAndSettings.appSettings.tertiaryText?.let {
            StringUtils.padNumberString(it, 4)
        } ?: ""

        // The set holds exactly two entries. The Visa entry uses a default ReaderLimitSet and
        // VisaApplicationProgramIDSet and a single ApplicationConfiguration. The MasterCard entry
        // leaves two arguments null and carries the resource provider.
        val emvBrands = setOf(
            EmvBrandConfiguration.Visa(
                visaTransactionCategory,
                visaTerminalCode,
                terminalCapabilities,
                ReaderLimitSet(),
                VisaApplicationProgramIDSet(),
                false,
                listOf(ApplicationConfiguration("A000000003")),
                secondaryTerminal,
                emptyList(),
            ),
            EmvBrandConfiguration.MasterCard(
                terminalCapabilities,
                null,
                null,
                resourceProvider,
                emvReaderProfile,
                secondaryTerminal,
            )
        )
        return TerminalConfiguration(
            expirationPolicy = subsidiaryAndSettings.subsidiary.expirationPolicy(),
            algorithmToCipherData = SymmetricAlgorithm.AES,
            networkChecker = NetworkCheckerAlwaysConnected(),
            emvBrandConfigurationSet = emvBrands
        )
    }

    /**
     * The lambda runs for each KeyId. With subsidiary key "K1", KeyId "K1" gives false, while "K2"
     * or a null KeyId gives true. If the subsidiary has no keyId, any KeyId whose id is not null
     * gives true.
     */
    private fun MerchantSettings.expirationPolicy(): ExpirationPolicy {
        return ExpirationPolicy {
            isKeyNotSubsidiaryKey(this, it)
        }
    }

    // A key counts as expired unless it is the subsidiary's current key
    private fun isKeyNotSubsidiaryKey(subsidiary: MerchantSettings, it: KeyId?) =
        !(it != null && it.id == subsidiary.keyId?.key)

    fun terminalConfigFor(
        currency: MaterialCurrency,
        terminalConfiguration: TerminalConfiguration2,
        resourceProvider: ConfigurationResourceProvider
    ): LiveData<OperationResult<ApiFailure, TerminalConfiguration>> {
        // The subsidiary's success value feeds a second stream over the login data, and each pair
        // becomes a SubsidiaryAndSettings before the configuration is built. How failures and
        // pending states pass through is decided by mapToResourceBase and the talneza operators.
        return subsidiaryService.subsidiaryLiveData.mapToResourceBase().switchMapSuccess { aSubsidiary ->
            settingsService.loginData.mapToResourceBase().mapSuccessValue { appSettings ->
                SubsidiaryAndSettings(aSubsidiary, appSettings)
            }
        }.mapSuccessValue { aSubsidiaryAndSettingsData: SubsidiaryAndSettings ->
            buildTerminalConfiguration(
                aSubsidiaryAndSettingsData,
                currency,
                terminalConfiguration,
                resourceProvider
            )
        }
    }
}
