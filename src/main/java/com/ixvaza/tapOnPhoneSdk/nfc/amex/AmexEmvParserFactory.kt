/*
 * Builds an AmexEmvParser for one transaction, combining per-call inputs such as the card link,
 * transaction settings, card identification and brand configuration with dependencies the factory
 * holds for longer.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.system.date.DateProvider

/**
 * Keeps the parts that outlive a single transaction: the kernel provider, the unpredictable-number
 * generator and the logger.
 */
class AmexEmvParserFactory(
    private val amexKernelSdkInstanceProvider: AmexKernelSdkInstanceProvider,
    private val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    private val logger: Logger,
) {

    fun createEmvParser(
        apduCommunication: ApduCommunication,
        terminalConfiguration: TerminalConfiguration,
        transactionConfiguration: TransactionConfiguration,
        cardIdentification: CardIdentification,
        emvBrandConfiguration: EmvBrandConfiguration.Amex,
        dateProvider: DateProvider
    ): AmexEmvParser {
        // A new kernel is created for each parser. The provider's secure component is passed both
        // to that kernel's creation and to the parser, which configures the kernel with it again
        // before opening it.
        return AmexEmvParser(
            apduCommunication = apduCommunication,
            transactionConfiguration = transactionConfiguration,
            cardIdentification = cardIdentification,
            brandConfig = emvBrandConfiguration,
            amexKernelSdk =
            amexKernelSdkInstanceProvider.createAmexSdkKernel(
                amexKernelSdkInstanceProvider.secureComponent,
            ),
            secureComponent = amexKernelSdkInstanceProvider.secureComponent,
            unpredictableBytesGenerator = unpredictableBytesGenerator,
            dateProvider = dateProvider,
            logger = logger,
        )
    }
}
