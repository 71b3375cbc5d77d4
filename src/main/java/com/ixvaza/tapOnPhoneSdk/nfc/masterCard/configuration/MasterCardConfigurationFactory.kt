/*
 * Turns the terminal's brand set into a MasterCardConfiguration. create picks the Mastercard entry
 * and builds the communication provider, transaction observer, logger and display provider. It
 * registers these, plus a resource provider, on the TerminalSdk configuration and calls
 * initializeLibrary. After that it selects the reader profile and the optional act profile, then
 * applies the country and currency TLV from createUpdateDataTlv. Any exception in that sequence is
 * logged and returned as Error, and a set with no Mastercard entry yields UnSupported.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration

import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.config.getCountryCodeAsTlv
import com.ixvaza.tapOnPhoneSdk.nfc.UserInterfaceRDMessage
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.MasterCardCommunicationProvider
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.logger.MasterCardLogger
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile.MasterCardDataExchangeListener
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.provider.MasterCardMessageDisplayProvider
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.provider.MasterCardResourceProvider
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver.MasterCardTransactionObserver
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReader
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getCurrencyCodeAsTlv
import com.ixvaza.tapOnPhoneSdk.utils.asByteArray
import com.ixvaza.tapOnPhoneSdk.utils.tlv.toTlvListString
import com.sylatix.terminalsdk.TerminalSdk
import com.sylatix.terminalsdk.TransactionInterface
import com.sylatix.terminalsdk.emv.Tag
import com.sylatix.terminalsdk.exception.ConfigurationException
import com.sylatix.terminalsdk.exception.LibraryCheckedException
import com.sylatix.terminalsdk.exception.ReaderBusyException
import com.sylatix.terminalsdk.iso8825.BerTlv
import com.sylatix.terminalsdk.utility.ByteArrayWrapper

object MasterCardConfigurationFactory {
    // Builds the FF8111 "Update data" TLV holding the country and currency codes
    fun createUpdateDataTlv(
        configuration: TransactionConfiguration,
        card: EmvBrandConfiguration.MasterCard
    ): BerTlv {
        val tlv = BerTlv(Tag("FF8111".asByteArray(), Tag.Format.b, 0, 255, "Update data"))
        // The order is country code first, then currency code, and both entries end up inside the
        // same outer tag.
        val entries = listOf(
            card.getCountryCodeAsTlv(),
            configuration.getCurrencyCodeAsTlv()
        )
        // The two entries are joined into one TLV-list string and stored as the outer tag's raw
        // value, so they become its nested content.
        tlv.setRawBytes(ByteArrayWrapper(entries.toTlvListString()))
        return tlv
    }

    fun create(
        nfcReader: NfcReader,
        terminalConfiguration: TerminalConfiguration,
        transactionConfiguration: TransactionConfiguration,
        masterCardDataExchangeListener: MasterCardDataExchangeListener?,
        displayUIRDMessage: (UserInterfaceRDMessage) -> Unit,
        emvBrandConfigurationSet: Set<EmvBrandConfiguration>,
        onReStartWaitingCard: () -> Unit,
        logger: Logger = LoggerStub()
    ): MasterCardConfiguration {
        // Only the first entry whose brand is MasterCard is used; any further MasterCard entries
        // in the set are ignored.
        val maybeCardConfig =
            emvBrandConfigurationSet.firstOrNull { it -> it.brand == Brand.MasterCard }
        if (maybeCardConfig != null) {
            // An entry with brand MasterCard is taken to be the MasterCard subtype, which supplies
            // the profile and resource data used below.
            val card = maybeCardConfig as EmvBrandConfiguration.MasterCard
            try {
                val masterCardCommunicationProvider = MasterCardCommunicationProvider(
                    nfcReader = nfcReader,
                    onReStartWaitingCard = onReStartWaitingCard,
                    logger = logger
                )
                val masterCardTransactionObserver = MasterCardTransactionObserver(logger)
                val terminal = TerminalSdk.getInstance()
                // This one configuration object receives the registrations, the library
                // initialisation, the profile selection and the update.
                val configuration = terminal.configuration
                val masterCardLogger = MasterCardLogger(logger)
                val masterCardMessageDisplayProvider =
                    MasterCardMessageDisplayProvider(logger, displayUIRDMessage)
                // configured is kept only so the optional data-exchange listener can be attached
                // to the same chain.
                val configured = configuration.withLogger(masterCardLogger).withCardCommunication(
                    masterCardCommunicationProvider
                ).withTransactionObserver(masterCardTransactionObserver).withResourceProvider(
                    MasterCardResourceProvider(card.configurationResourceProvider,logger)
                ).withMessageDisplayProvider(
                    masterCardMessageDisplayProvider
                )
                // With no listener, that registration is skipped and the rest of the setup runs
                // unchanged.
                if (masterCardDataExchangeListener != null) {
                    configured.withDekListner(
                        masterCardDataExchangeListener
                    )
                }
                // This runs after every provider has been registered. The TransactionInterface it
                // returns is stored in Supported for later transactions and for torn-transaction
                // cleanup.
                val txInterface: TransactionInterface = configuration.initializeLibrary()
                configuration.selectProfile(card.emvReaderProfile.profile)
                // A null actProfile leaves the act profile unselected.
                if (card.emvReaderProfile.actProfile != null) {
                    configuration.selectActProfile(card.emvReaderProfile.actProfile)
                }
                // The update data is applied only after initialisation and profile selection have
                // succeeded.
                configuration.update( createUpdateDataTlv(transactionConfiguration, card))
              val config = MasterCardConfiguration.Supported(
                    supportedBrand = card,
                    communicationProvider = masterCardCommunicationProvider,
                    transactionObserver = masterCardTransactionObserver,
                    txInterface = txInterface,
                    masterCardLogger = masterCardLogger
                )
                return config
            } catch (e: ConfigurationException) {
                logger.log(
                    "MasterCardInitializer",
                    "initializeMposLibrary: ConfigurationException was encountered " + e.message
                )
                // Every failure path returns Error with the exception message, which may be null.
                // The typed catches differ only in their log text.
                return MasterCardConfiguration.Error(e.message)
            } catch (e: LibraryCheckedException) {
                logger.log(
                    "MasterCardInitializer",
                    "initializeMposLibrary: LibraryCheckedException was encountered " + e.message
                )
                return MasterCardConfiguration.Error(e.message)
            } catch (e: ReaderBusyException) {
                logger.log(
                    "MasterCardInitializer",
                    "initializeMposLibrary: ReaderBusyException was encountered " + e.message
                )
                return MasterCardConfiguration.Error(e.message)
            } catch (e: Exception) {
                // This catch-all also covers runtime failures, such as those raised while building
                // the providers.
                logger.log("MasterCardInitializer", "exception was encountered " + e.message)
                return MasterCardConfiguration.Error(e.message)
            }
        } else {
            logger.log("MasterCardInitializer", "initializeMposLibrary: Terminal config does not support master card)")
       // UnSupported is returned without touching the TerminalSdk configuration at all.
       return  MasterCardConfiguration.UnSupported
        }


    }
}
