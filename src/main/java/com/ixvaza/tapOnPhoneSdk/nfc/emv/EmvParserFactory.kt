/*
 * Picks and builds the brand-specific EmvParser for a card whose brand is already identified.
 * create finds the brand configuration matching the card's brand, then switches on its subtype:
 * Visa and MasterCard parsers are constructed here, while Amex is delegated to the injected
 * factory. The secondary constructors fill in defaults, a LoggerStub and, when none is given, an
 * unsupported MasterCard configuration.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv

import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.amex.AmexEmvParserFactory
import com.ixvaza.tapOnPhoneSdk.nfc.exception.CardBrandNotSupportedException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.MasterCardConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.parser.MasterCardEmvParser
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.visa.VisaEmvParser
import com.ixvaza.tapOnPhoneSdk.system.date.DateProvider

class EmvParserFactory(
    private val dateProvider: DateProvider,
    private val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    private val masterCardConfiguration: MasterCardConfiguration,
    private val amexEmvParserFactory: AmexEmvParserFactory,
    private val logger: Logger,
) {
    /**
     * With this constructor any MasterCard card is rejected in create, even when the brand set
     * contains a MasterCard configuration.
     */
    constructor(
        dateProvider: DateProvider,
        unpredictableBytesGenerator: UnpredictableBytesGenerator,
        amexEmvParserFactory: AmexEmvParserFactory,
    ) : this(
        dateProvider,
        unpredictableBytesGenerator,
        MasterCardConfiguration.UnSupported,
        amexEmvParserFactory,
        LoggerStub(),
    )

    constructor(
        dateProvider: DateProvider,
        unpredictableBytesGenerator: UnpredictableBytesGenerator,
        masterCardConfiguration: MasterCardConfiguration,
        amexEmvParserFactory: AmexEmvParserFactory,
    ) : this(
        dateProvider,
        unpredictableBytesGenerator,
        masterCardConfiguration,
        amexEmvParserFactory,
        LoggerStub(),
    )

    /**
     * Each call builds a new parser bound to the given APDU channel; the factory keeps only
     * constructor-supplied fields and no per-transaction state.
     */
    fun create(
        terminalConfiguration: TerminalConfiguration,
        emvBrandConfigurationConfigs: Set<EmvBrandConfiguration>,
        transactionConfiguration: TransactionConfiguration,
        cardIdentification: CardIdentification,
        apduCommunication: ApduCommunication,
        preProcessedTtq: TerminalTransactionQualifiers?,
    ): EmvParser {
        // Only the first configuration whose brand equals the card's brand is used, so duplicate
        // brands in the set resolve to one of them; an empty set or no match throws
        // CardBrandNotSupportedException.
        val emvBrandConfiguration =
            emvBrandConfigurationConfigs.firstOrNull { it.brand == cardIdentification.brand }
                ?: throw CardBrandNotSupportedException("Brand ${cardIdentification.brand} is not supported with current terminalConfiguration")

        // The when is a value with no else, so every EmvBrandConfiguration subtype needs a branch
        // here. Visa needs a non-null preProcessedTtq (the !! throws NullPointerException
        // otherwise) and gets the date read once from the provider now, while Amex gets the
        // provider itself.
        return when (emvBrandConfiguration) {
            is EmvBrandConfiguration.Visa ->
                VisaEmvParser(
                    apduCommunication,
                    terminalConfiguration,
                    emvBrandConfiguration,
                    transactionConfiguration,
                    unpredictableBytesGenerator,
                    dateProvider.provide(),
                    cardIdentification,
                    preProcessedTtq!!,
                    logger,
                )
            is EmvBrandConfiguration.MasterCard -> {
                // MasterCard needs both a MasterCard brand configuration and a Supported
                // MasterCardConfiguration; after this check the smart cast lets the Supported
                // configuration be passed to the parser.
                if (masterCardConfiguration !is MasterCardConfiguration.Supported) {
                    throw CardBrandNotSupportedException("Brand ${cardIdentification.brand} is not supported with current terminalConfiguration")
                }

                MasterCardEmvParser(
                    apduCommunication,
                    emvBrandConfiguration,
                    transactionConfiguration,
                    cardIdentification,
                    masterCardConfiguration,
                    logger,
                )
            }
            is EmvBrandConfiguration.Amex -> amexEmvParserFactory.createEmvParser(
                apduCommunication,
                terminalConfiguration,
                transactionConfiguration,
                cardIdentification,
                emvBrandConfiguration,
                dateProvider,
            )
        }
    }
}
