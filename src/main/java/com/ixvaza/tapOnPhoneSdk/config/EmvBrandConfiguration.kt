/*
 * Holds the terminal settings for each brand as a sealed hierarchy with three variants, Visa,
 * MasterCard and Amex, each tagged with its Brand. Callers run doPreProcessing before a
 * transaction. Only Visa does any work there, passing its default reader limits and its own
 * qualifiers to VisaPreProcessing; the other two variants return null. Visa can also look up an
 * accepted application by AID and a program entry by ID.
 */
package com.ixvaza.tapOnPhoneSdk.config

import com.ixvaza.tapOnPhoneSdk.config.amex.AmexConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.UserInterfaceRDMessage
import com.ixvaza.tapOnPhoneSdk.nfc.emv.TerminalTransactionQualifiers
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcPreProcessingFailedException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile.EmvReaderProfile
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile.MasterCardDataExchangeListener
import com.ixvaza.tapOnPhoneSdk.nfc.provider.configuration.ConfigurationResourceProvider
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.visa.VisaPreProcessing

import emv.EmvTag

/**
 * Because the class is sealed, a when over a configuration can cover all three brands without an
 * else branch.
 */
sealed class EmvBrandConfiguration(val brand: Brand) {

    @Throws(NfcPreProcessingFailedException::class)
    abstract fun doPreProcessing(transactionConfiguration: TransactionConfiguration): TerminalTransactionQualifiers?


    class Visa @JvmOverloads constructor(
        val terminalType: String,
        val terminalCapabilities: String,
        val additionalTerminalCapabilities: String,
        val defaultReaderLimitSet: ReaderLimitSet = ReaderLimitSet(),
        val visaAppSet: VisaApplicationProgramIDSet = VisaApplicationProgramIDSet(),
        val dynamicReaderLimitsEnabled: Boolean = false,
        val acceptedApplications: List<ApplicationConfiguration>,
        val countryCode: String,
        // The obfuscated default tags (xa.b_2.I1, B1) can't be identified; callers pass their own list.
        val responseIgnoredTags: Collection<EmvTag> = emptyList()
    ) : EmvBrandConfiguration(Brand.Visa) {


        // Starts with four capability flags set to true. Because it is a var, it can be replaced,
        // and the current object is passed to every doPreProcessing call on this instance.
        var terminalTransactionQualifiers: TerminalTransactionQualifiers = TerminalTransactionQualifiers().apply {
            setContactlessEMVmodeSupported(true)
            setSignatureSupported(true)
            setOnlineCryptogramRequired(true)
            setConsumerDeviceCVMsupported(true)
        }

        @Throws(NfcPreProcessingFailedException::class)
        override fun doPreProcessing(transactionConfiguration: TransactionConfiguration): TerminalTransactionQualifiers? {

            // Returns whatever VisaPreProcessing produces, and its NfcPreProcessingFailedException
            // reaches the caller unchanged.
            return VisaPreProcessing.doPreProcessing(this.defaultReaderLimitSet, transactionConfiguration, this.terminalTransactionQualifiers)
        }

        // A null aid returns null without searching. Otherwise the first accepted application
        // whose matches accepts the id wins, so list order decides between overlapping entries.
        fun getApplication(aid: String?): ApplicationConfiguration? =
            aid?.let { id -> acceptedApplications.find { it.matches(id) } }

        // Uses the same first-match rule over visaAppSet and returns null when nothing matches.
        fun getApplicationProgramId(id: String): VisaApplicationProgramID? = visaAppSet.find { it.matches(id) }

    }

    class MasterCard(

        val additionalTerminalCapabilities: String,

        val masterCardDataExchangeListener: MasterCardDataExchangeListener? = null,

        val displayUirdMessage: ((UserInterfaceRDMessage) -> Unit)?,

        val configurationResourceProvider: ConfigurationResourceProvider,

        val emvReaderProfile: EmvReaderProfile,

        val countryCode: String,

    ) :
        EmvBrandConfiguration(Brand.MasterCard) {

        @Throws(NfcPreProcessingFailedException::class)
        override fun doPreProcessing(transactionConfiguration: TransactionConfiguration): TerminalTransactionQualifiers? {
            // MasterCard does no preprocessing here and supplies no qualifiers.
            return null
        }
    }

    class Amex(val amexConfiguration: AmexConfiguration) : EmvBrandConfiguration(Brand.AmericanExpress) {

        @Throws(NfcPreProcessingFailedException::class)
        override fun doPreProcessing(transactionConfiguration: TransactionConfiguration): TerminalTransactionQualifiers? {
            // Amex does the same: it returns null and throws nothing.
            return null
        }

    }
}
