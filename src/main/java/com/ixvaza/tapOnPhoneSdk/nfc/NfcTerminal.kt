/*
 * Runs a contactless card payment from tap to online outcome. waitCard puts an Android reader
 * behind the delegating reader, and doWaitCard builds a fresh Transaction and waits for a tag.
 * When a tag connects, the card's brand is identified and checked against the configuration, then
 * the Transaction runs pre-processing and the EMV exchange. Its callback sends the intermediate
 * outcome to the outcome processor, which reports to the caller and later fires the approved,
 * denied, reprocess or online-failure hooks. The state lastCallback, transaction and aborted is
 * shared by coroutines on one IO scope, and waitCard must run before anything that reads
 * transaction.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import android.content.Context
import android.nfc.Tag
import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.Keys.RsaKeyProvider
import com.ixvaza.tapOnPhoneSdk.cipher.Cipher
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.amex.AmexEmvParserFactory
import com.ixvaza.tapOnPhoneSdk.nfc.amex.FactoryAmexKernelSdk
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParserFactory
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcomeProcessor
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcPreProcessingFailedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.PpseParseException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.BrandIdentifier
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.MasterCardConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.MasterCardConfigurationFactory
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableSecureRandomBytesGenerator
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReader
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReaderAndroid
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReaderDelegated
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReaderNotReadyException
import com.ixvaza.tapOnPhoneSdk.nfc.reader.ReadTagError
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.Transaction
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionError
import com.ixvaza.tapOnPhoneSdk.system.date.ActualDateProvider
import com.ixvaza.tapOnPhoneSdk.tone.TapToPhoneBeeper
import com.sylatix.terminalsdk.exception.LibraryCheckedException
import com.sylatix.terminalsdk.exception.ReaderBusyException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nfc.callbacks.onReProcessRequiredCoroutine
import nfc.callbacks.onTxApprovedCoroutine
import nfc.callbacks.onTxDeniedCoroutine
import nfc.callbacks.onUnableToProcessOnlineTxCoroutine

/**
 * Every collaborator is built once per terminal by the property initializers below, which run in
 * declaration order, so a property may only use the ones declared above it.
 */
class NfcTerminal(
    private val nfcReaderDelegated: NfcReaderDelegated,
    private val terminalConfiguration: TerminalConfiguration,
    transactionConfiguration: TransactionConfiguration,
    private val cipher: Cipher,
    val terminalId: TerminalId,
    private val beeper: TapToPhoneBeeper,
    private val scope: CoroutineScope,
    internal val logger: Logger
) {

    /**
     * The callback of the current wait. abort, turnOffReaderMode and doFinalTransactionCleanup set
     * it to null, so any user-interface message or restart request that arrives after them is
     * dropped.
     */
    private var lastCallback: TapOnPhoneCallback? = null

    /**
     * Reads lastCallback when each message arrives, not when the listener is built, when it is
     * still null. Messages therefore go to whichever wait is current.
     */
    private val userInterfaceListener: (UserInterfaceRDMessage) -> Unit = { message ->
        lastCallback?.displayUserInterfaceDataStatus(message)
    }

    /**
     * If the set holds several MasterCard entries, the last one wins. With none this is null, and
     * the factory gets a null data-exchange listener.
     */
    private val masterCardEmvBrandConfiguration =
        terminalConfiguration.emvBrandConfigurationSet.lastOrNull { it is EmvBrandConfiguration.MasterCard } as? EmvBrandConfiguration.MasterCard

    /**
     * userInterfaceListener and masterCardEmvBrandConfiguration must be declared above this line
     * to be initialized here. waitCard refuses to start when the result is Error, and
     * isBrandSupported accepts MasterCard cards only when it is Supported. The restart lambda asks
     * the current callback, if any, to restart waiting for a card.
     */
    private val masterCardConfiguration: MasterCardConfiguration =
        MasterCardConfigurationFactory.create(
            nfcReaderDelegated,
            terminalConfiguration,
            transactionConfiguration,
            masterCardEmvBrandConfiguration?.masterCardDataExchangeListener,
            userInterfaceListener,
            terminalConfiguration.emvBrandConfigurationSet,
            { lastCallback?.onReStartWaitingCard() },
            logger
        )
    /**
     * The MasterCard logger is passed only when the configuration is Supported, otherwise null.
     */
    private val brandLogger =
        BrandLogger(
            logger, if (masterCardConfiguration is MasterCardConfiguration.Supported) {
                masterCardConfiguration.masterCardLogger
            } else {
                null
            }
        )

    private val applicationSelectionErrorLogger = ApplicationSelectionErrorLogger(brandLogger)

    /**
     * One generator is shared by the Amex kernel, the Amex parser factory and the EMV parser
     * factory.
     */
    private val randomBytesGenerator = UnpredictableSecureRandomBytesGenerator()

    /**
     * The configuration must have a network checker. A null value makes the !! throw while the
     * terminal is being constructed.
     */
    private val amexKernelSdk: FactoryAmexKernelSdk =
        FactoryAmexKernelSdk(terminalConfiguration.networkChecker!!, randomBytesGenerator, logger)

    private val emvParserFactory =
        EmvParserFactory(
            ActualDateProvider(),
            randomBytesGenerator,
            masterCardConfiguration, AmexEmvParserFactory(amexKernelSdk, randomBytesGenerator, logger),
            logger
        )

    private val emvTransactionOutcomeProcessor =
        EmvTransactionOutcomeProcessor(cipher, scope, logger)

    private val brandIdentifier = BrandIdentifier(logger)

    /**
     * Each doWaitCard replaces this, and abort and shouldConnectToDiscoveredTag read it. abort
     * skips it until a waitCard has set it.
     */
    internal lateinit var transaction: Transaction

    /**
     * Only abort sets this and waitCard clears it, so once set, every later connected tag of that
     * wait ends with TransactionTerminated.
     */
    private var aborted = false


    /**
     * Returns at once and does the work on the scope. A tag that connects later in this wait ends
     * with TransactionTerminated. A processing transaction is aborted and the reader's wait
     * cancelled; otherwise reader mode is turned off, which launches a further coroutine.
     */
    fun abort() {
        scope.launch {
            logger.log("NfcTerminal", "Abort called")
            aborted = true
            // The isInitialized check stops an abort that comes before any waitCard from throwing
            // UninitializedPropertyAccessException.
            if (::transaction.isInitialized && transaction.isProcessing()) {
                transaction.abort()
                nfcReaderDelegated.cancelWaitCard()
            } else {
                turnOffReaderMode()
            }
            lastCallback = null
        }
    }


    /**
     * Runs on the caller's thread, and the declared exceptions from the MasterCard configuration
     * propagate unchanged.
     */
    @Throws(LibraryCheckedException::class, ReaderBusyException::class)
    fun cleanTransaction() {
        logger.log("NfcTerminal", "Will send CLEAN TORN signal")
        masterCardConfiguration.cleanTornTransaction()
        logger.log("NfcTerminal", "CLEAN TORN signal sent")
    }

    fun getPOSEntryMode(): String {
        return "07"
    }

    fun getTerminalEntryCapability(): String {
        return "8"
    }

    /**
     * Asynchronous. Because the delegate is cleared, the next wait needs a new one, which waitCard
     * installs.
     */
    fun turnOffReaderMode() {
        scope.launch {
            logger.log("NfcTerminal", "turnOffReaderMode")
            nfcReaderDelegated.turnOffReaderMode()
            nfcReaderDelegated.clearDelegate()
            lastCallback = null
        }
    }

    companion object {

        /**
         * Builds one IO scope that the terminal and the beeper share, so the beeps run there too.
         * By default logging goes to a stub and the terminal id comes from the context.
         */
        fun create(
            context: Context,
            terminalConfiguration: TerminalConfiguration,
            transactionConfiguration: TransactionConfiguration,
            keyProvider: RsaKeyProvider,
            logger: Logger = LoggerStub(),
            terminalId: TerminalId = TerminalIdUUID(context)
        ): NfcTerminal {
            val scope = CoroutineScope(Dispatchers.IO)
            return NfcTerminal(
                NfcReaderDelegated(),
                terminalConfiguration,
                transactionConfiguration,
                Cipher(
                    keyProvider,
                    terminalConfiguration.expirationPolicy,
                    terminalConfiguration.algorithmToCipherData,
                    context
                ),
                terminalId = terminalId,
                beeper = TapToPhoneBeeper(scope),
                scope = scope,
                logger = logger
            )
        }
    }

    /**
     * A MasterCard configuration error is reported as configurationFailed before any reader is
     * touched. The Android reader is set as delegate first, because the availability check asks
     * that delegate.
     */
    fun waitCard(callback: TapOnPhoneCallback, nfcAdapter: NfcAdapter) {
        if (masterCardConfiguration is MasterCardConfiguration.Error) {
            logger.log("NfcTerminal", "master card config filed: ${masterCardConfiguration.reason}")
            callback.configurationFailed(listOf(Brand.MasterCard))
            return
        }
        nfcReaderDelegated.setDelegate(NfcReaderAndroid(nfcAdapter, scope, logger))
        if (!nfcReaderDelegated.isNfcAvailable()) {
            callback.onError(TransactionError.NfcNotAvailable)
            return
        }
        // aborted is cleared for the new wait before doWaitCard is launched.
        aborted = false
        scope.launch { doWaitCard(callback, false) }
    }

    /**
     * Started with isRestarted false from waitCard, and with true after a MustRetry error. Each
     * call replaces transaction and sets lastCallback to this callback.
     */
    private fun doWaitCard(callback: TapOnPhoneCallback, isRestarted: Boolean) {
        lastCallback = callback
        try {
            logger.log("NfcTerminal", "waitCard called")
            logger.log("NfcTerminal", "create new transaction")
            transaction = Transaction(
                emvParserFactory,
                terminalConfiguration,
                terminalConfiguration.emvBrandConfigurationSet,
                callback.transactionConfiguration(),
                logger,
                scope,
                isRestarted,
                object : Transaction.Callback {
                    // Reader mode is turned off and a beep played before the outcome is processed
                    // as a first read.
                    override fun onCardRead(emvCard: IntermediateEmvTransactionOutcome) {
                        logger.log("NfcTerminal", "transactionCallback: onCardReader")
                        turnOffReaderMode()
                        beeper.beep()
                        onRawEmvCardRead(callback, emvCard, false)
                    }

                    // The card has already been read, so the reader and beeper are left alone. The
                    // outcome is flagged as a reprocess, so the caller gets onReProcessCompleted.
                    override fun onReProcessCard(emvCard: IntermediateEmvTransactionOutcome) {
                        logger.log("NfcTerminal", "transactionCallback: onReProcessCard")
                        onRawEmvCardRead(callback, emvCard, true)
                    }

                    override fun onTxError(error: TransactionError) {
                        logger.log("NfcTerminal", "transactionCallback: onTxError $error")
                        // tryingAgain runs on its own coroutine. The retry turns off only reader
                        // mode, keeping the delegate and lastCallback, waits delayInMs (with 500
                        // that is half a second), then restarts the wait with isRestarted true.
                        if (error is TransactionError.MustRetry) {
                            scope.launch { callback.tryingAgain() }
                            scope.launch {
                                nfcReaderDelegated.turnOffReaderMode()
                                delay(error.delayInMs)
                                doWaitCard(callback, true)
                            }
                        } else {
                            // Any other error ends the wait: reader off, a beep, then the error
                            // goes to the caller.
                            turnOffReaderMode()
                            beeper.beep()
                            callback.onError(error)
                        }
                    }

                })

            nfcReaderDelegated.waitCard(object : NfcReader.Callback {
                override fun onConnectedToTag(apduCommunication: ApduCommunication) {
                    onConnectedToNfcTag(callback, apduCommunication)
                }

                // NfcIsOff maps to nfcIsOff. Aborted and CommunicationError are both logged as
                // communication errors and reported as Communication with TRY_AGAIN. Any other
                // reason is ignored.
                override fun onError(reason: ReadTagError) {
                    logger.log("NfcTerminal", "on waitCard Error $reason")
                    when (reason) {
                        ReadTagError.NfcIsOff -> callback.nfcIsOff()
                        ReadTagError.Aborted, ReadTagError.CommunicationError -> {
                            applicationSelectionErrorLogger.logCommunicationError()
                            callback.onError(TransactionError.Communication("TRY_AGAIN"))
                        }
                        else -> Unit
                    }
                }

                // A tag is accepted only while the transaction has not started, so a second tap
                // during processing is not connected.
                override fun shouldConnectToDiscoveredTag(tag: Tag): Boolean {
                    val shouldDiscover = !transaction.isStarted()
                    logger.log("NfcTerminal", "shouldConnectToDiscoveredTag: $shouldDiscover")
                    return shouldDiscover
                }
            })
        } catch (e: NfcReaderNotReadyException) {
            callback.onError(TransactionError.Internal("Internal Error: NfcReader is not ready"))
        }


    }


    /**
     * Identification runs first and can throw the empty-candidate or PPSE exceptions caught below.
     * The aborted flag is checked only after it.
     */
    private fun onConnectedToNfcTag(
        callback: TapOnPhoneCallback,
        apduCommunication: ApduCommunication
    ) {
        logger.log("NfcTerminal", "onConnectedToNfcTag")
        try {
            val cardIdentification = brandIdentifier.identifyUsing(apduCommunication)
            if (aborted) {
                applicationSelectionErrorLogger.logAborted()
                callback.onError(TransactionError.TransactionTerminated("END_APPLICATION"))
            } else if (isBrandSupported(cardIdentification)) {
                logger.log("NfcTerminal", "brand is supported ${cardIdentification.brand}")
                // Pre-processing runs before onCardTapped. A pre-processing failure throws
                // NfcPreProcessingFailedException, so the caller never hears the card was tapped.
                transaction.doPreProcessing(cardIdentification)
                callback.onCardTapped(cardIdentification.brand)
                transaction.doEmvTransaction(apduCommunication, cardIdentification)
            } else {
                logger.log("NfcTerminal", "brand is NOT supported ${cardIdentification.brand}")
                when {
                    // A MasterCard card with a failed MasterCard configuration is reported as
                    // BadConfiguration. Every other unsupported brand is reported as NotSupported.
                    cardIdentification.brand == Brand.MasterCard && masterCardConfiguration is MasterCardConfiguration.Error ->
                        callback.onError(TransactionError.InvalidBrand.BadConfiguration("Card not supported", cardIdentification.brand))

                    else ->
                        callback.onError(
                            TransactionError.InvalidBrand.NotSupported("END_APPLICATION", cardIdentification.brand)
                        )
                }
            }
        } catch (e: NfcPreProcessingFailedException) {
            // The exception's message is passed through. The other caught exceptions are all
            // reported as TransactionTerminated with END_APPLICATION, two of them after a specific
            // selection-error log.
            callback.onError(TransactionError.TransactionTerminated(e.message))
        } catch (e: EmptyCandidateListException) {
            applicationSelectionErrorLogger.logEmtpyCandiateListError()
            callback.onError(TransactionError.TransactionTerminated("END_APPLICATION"))
        } catch (e: PpseParseException) {
            applicationSelectionErrorLogger.logPpseParseError()
            callback.onError(TransactionError.TransactionTerminated("END_APPLICATION"))
        } catch (e: NfcTransactionTerminatedException) {
            callback.onError(TransactionError.TransactionTerminated("END_APPLICATION"))
        }
    }


    /**
     * isAReProcess only decides which caller method gets a successful outcome. Errors go to
     * onError in both cases.
     */
    private fun onRawEmvCardRead(
        callback: TapOnPhoneCallback, intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome,
        isAReProcess: Boolean
    ) {
        // The approved, reprocess, denied and online-failure hooks tell the transaction the online
        // result. The outcome itself reaches the caller through the Callback below.
        emvTransactionOutcomeProcessor.processEmvTransactionOutcome(intermediateEmvTransactionOutcome,
            callback,
            ::onTxApproved,
            ::onReProcessRequired,
            ::onTxDenied,
            ::unableToProcessOnlineTx,
            object : EmvTransactionOutcomeProcessor.Callback {
                override fun emvCardProcessed(emvTransactionOutcome: EmvTransactionOutcome) {
                    if (isAReProcess) {
                        callback.onReProcessCompleted(emvTransactionOutcome, intermediateEmvTransactionOutcome)
                    } else {
                        callback.onCardRead(emvTransactionOutcome, intermediateEmvTransactionOutcome)
                    }
                }

                override fun error(error: TransactionError) {
                    callback.onError(error)
                }

            })
    }

    /**
     * Each hook launches its handler on the terminal's scope and returns at once, so the outcome
     * processor is not blocked while the handler runs.
     */
    internal fun onTxApproved(callback: TapOnPhoneCallback) {
        scope.launch {
            onTxApprovedCoroutine(this@NfcTerminal)
        }
    }

    // The keys are renewed and the stored outcome is processed again, without a new tap
    internal fun onReProcessRequired(callback: TapOnPhoneCallback) {
        scope.launch {
            onReProcessRequiredCoroutine(this@NfcTerminal, callback)
        }
    }

    internal fun onTxDenied(callback: TapOnPhoneCallback) {
        scope.launch {
            onTxDeniedCoroutine(this@NfcTerminal)
        }
    }

    internal fun unableToProcessOnlineTx(callback: TapOnPhoneCallback) {
        scope.launch {
            onUnableToProcessOnlineTxCoroutine(this@NfcTerminal)
        }
    }

    /**
     * The cipher renews the RSA key when the host reports the transaction key expired.
     */
    internal val keyManager: Cipher
        get() = cipher

    /**
     * Once the online result is known the reader is released and no callback is kept.
     */
    internal fun doFinalTransactionCleanup() {
        nfcReaderDelegated.turnOffReaderMode()
        nfcReaderDelegated.clearDelegate()
        lastCallback = null
    }

    /**
     * MasterCard support depends on the factory result, not on the brand set. Any other brand
     * needs an entry in the set with the same brand. For example, with only a Visa entry, an Amex
     * card returns false and ends as NotSupported.
     */
    private fun isBrandSupported(cardIdentification: CardIdentification): Boolean {
        return when (cardIdentification.brand) {
            Brand.MasterCard -> masterCardConfiguration is MasterCardConfiguration.Supported
            else -> terminalConfiguration.emvBrandConfigurationSet.any { it.brand == cardIdentification.brand }
        }
    }
}
