/*
 * Runs one contactless EMV transaction as a state machine and reports through Callback. For Visa,
 * doPreProcessing must run first to store the brand's terminal transaction qualifiers.
 * doEmvTransaction then builds a parser on the coroutine scope, runs it and passes the outcome to
 * onCardRead while it waits for approval. The host replies with onTxApproved, onTxDenied or
 * unableToProcessOnlineTx, or calls onReProcessRequired to get the stored outcome again. Parser
 * exceptions map to TransactionError values and end states, except must-retry, which resets the
 * state so the run can be repeated.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParser
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParserFactory
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.TerminalTransactionQualifiers
import com.ixvaza.tapOnPhoneSdk.nfc.exception.CardBrandNotSupportedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NFCInvalidConfigurationException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcInvalidTerminalTagRequestedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcPreProcessingFailedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Transaction(
  private val emvParserFactory: EmvParserFactory,
  private val terminalConfiguration: TerminalConfiguration,
  private val emvBrandConfiguration: Set<EmvBrandConfiguration>,
  private val transactionConfiguration: TransactionConfiguration,
  private val logger: Logger = LoggerStub(),
  private val scope: CoroutineScope,
  private val isRestarted: Boolean,
  private val callback: Callback
) {

  /**
   * Every guard below reads this: only NOT_STARTED lets doEmvTransaction run, and only
   * WAITING_APPROVAL lets the approval calls act.
   */
  private var state = TransactionState.NOT_STARTED
  private var outcome: IntermediateEmvTransactionOutcome? = null
  /**
   * Set only by doPreProcessing; it stays null if that method was never called.
   */
  private var preProcessingTtq: TerminalTransactionQualifiers? = null


  private var parser: EmvParser? = null
  /**
   * Passes the abort on only while the card is being processed; before the parser exists, or after
   * the read ends, the call does nothing.
   */
  fun abort() {
    parser?.let { parser ->
      if (isProcessing()) {
        parser.abortTransaction()
      }
    }
  }

  fun isStarted() = state != TransactionState.NOT_STARTED

  fun doEmvTransaction(apduCommunication: ApduCommunication?, cardIdentification: CardIdentification) {
    scope.launch {
      logger.log(TAG, "doEmvTransaction with ${cardIdentification.brand.name}")
      // A transaction that has started, finished or is waiting for approval does not run again;
      // only the must-retry path below resets the state to allow a second run.
      if (state != TransactionState.NOT_STARTED) {
        logger.log(TAG,  "tx is not stated, do nothing")
        return@launch
      }
      // The error is thrown before the try, so none of the handlers sees it: no onTxError is sent
      // and the state stays NOT_STARTED.
      if(cardIdentification.brand == Brand.Visa && preProcessingTtq == null) {
        logger.log(TAG,  "preprocessing was not performed")
        error("can't do emv transaction without previous preprocessing")
      }

      state = TransactionState.PROCESSING_CARD
      try {
        parser = emvParserFactory.create(
          terminalConfiguration = terminalConfiguration,
          emvBrandConfigurationConfigs = emvBrandConfiguration,
          transactionConfiguration = transactionConfiguration,
          cardIdentification = cardIdentification,
          apduCommunication = apduCommunication!!,
          preProcessedTtq = preProcessingTtq
        )
        logger.log(TAG,  "starting tx with parser $parser")
        outcome = parser!!.doEMVTransaction(EmvParser.Options(isRestarted))
        // The outcome is stored before the callback so that onReProcessRequired can send it again;
        // the host must then call one of the approval methods.
        state = TransactionState.WAITING_APPROVAL
        logger.log(TAG,  "online request")
        callback.onCardRead(outcome!!)
      } catch (e: NfcReaderMustRetryException) {
        e.printStackTrace()
        // Going back to NOT_STARTED lets a later doEmvTransaction call pass the guard above; the
        // delay comes from the exception and is passed on to the caller.
        state = TransactionState.NOT_STARTED
        logger.log(TAG,  "must retry exception ${e.message}")
        callback.onTxError(
          TransactionError.MustRetry(
            e.delayInMs,
            e.message
          )
        )
      } catch (e: NfcInvalidTerminalTagRequestedException) {
        e.printStackTrace()
        // A request for an invalid terminal tag reaches the caller as an offline decline, but the
        // state becomes DENIED, not OFFLINE_DENIED.
        state = TransactionState.DENIED
        logger.log(TAG,  "tx declined exception ${e.message}")
        callback.onTxError(
          TransactionError.TransactionOfflineDeclined(
            e.message,
          )
        )
      } catch (e: NfcTransactionOfflineDeclinedException) {
        e.printStackTrace()
        state = TransactionState.OFFLINE_DENIED
        logger.log(TAG,  "tx offline declined exception ${e.message}")
        callback.onTxError(
          TransactionError.TransactionOfflineDeclined(
            e.message,
          )
        )
      } catch (e: NfcTransactionTerminatedException) {
        e.printStackTrace()
        state = TransactionState.DENIED
        logger.log(TAG,  "transaction terminated exception ${e.message}")
        callback.onTxError(
          TransactionError.TransactionTerminated(
            e.message,
          )
        )
      } catch (e:CardBrandNotSupportedException){
        e.printStackTrace()
        // An unsupported brand and an invalid configuration both end in ERROR and are reported as
        // terminated transactions.
        state = TransactionState.ERROR
        logger.log(TAG,  "brand not supported or invalid config exception ${e.message}")
        callback.onTxError(
          TransactionError.TransactionTerminated(
            e.message,
          )
        )
      } catch (e: NFCInvalidConfigurationException){
        e.printStackTrace()
        state = TransactionState.ERROR
        logger.log(TAG,  "brand not supported or invalid config exception ${e.message}")
        callback.onTxError(
          TransactionError.TransactionTerminated(
            e.message,
          )
        )
      }catch (e: Exception) {
        e.printStackTrace()
        // Any other failure, including a null apduCommunication hitting the non-null assertion
        // above, is reported as a communication error.
        state = TransactionState.ERROR
        e.printStackTrace()
        logger.log(TAG,  "exception ${e.message}")
        callback.onTxError(TransactionError.Communication(e.message))
      }
    }
  }

  /**
   * Uses the first configuration in the set whose subtype matches the card brand, and stores the
   * TTQ it computes from the transaction configuration.
   */
  @Throws(NfcPreProcessingFailedException::class)
  fun doPreProcessing(cardIdentification: CardIdentification){
    logger.log(TAG,  "doPreProcessing")
    val brandConfiguration: EmvBrandConfiguration? = when (cardIdentification.brand) {
      Brand.Visa -> emvBrandConfiguration.filterIsInstance<EmvBrandConfiguration.Visa>()[0]
      Brand.MasterCard -> emvBrandConfiguration.filterIsInstance<EmvBrandConfiguration.MasterCard>()[0]
      Brand.AmericanExpress -> emvBrandConfiguration.filterIsInstance<EmvBrandConfiguration.Amex>()[0]
      Brand.Unknown -> null
    }
    preProcessingTtq = brandConfiguration!!.doPreProcessing(transactionConfiguration)
  }

  fun isProcessing() = state == TransactionState.PROCESSING_CARD

  /**
   * Sends the stored outcome again only while waiting for approval; in any other state the request
   * is ignored.
   */
  fun onReProcessRequired(){
    if(state == TransactionState.WAITING_APPROVAL){
      logger.log(TAG,  "onReProcessRequired")
      callback.onReProcessCard(outcome!!)
    }
  }
  /**
   * Each approval result is accepted only from WAITING_APPROVAL, so repeated or late calls do
   * nothing.
   */
  fun onTxApproved() {
    if(state != TransactionState.WAITING_APPROVAL){
      return
    }
    logger.log(TAG,  "onTxApproved Online")
    state = TransactionState.SUCCESSFUL
  }

  fun onTxDenied() {
    if(state != TransactionState.WAITING_APPROVAL){
      return
    }
    logger.log(TAG,  "onTxDeniedOnline")
    state = TransactionState.DENIED
  }

  fun unableToProcessOnlineTx() {
    if(state != TransactionState.WAITING_APPROVAL){
      return
    }
    logger.log(TAG, "unableToProcessOnlineTx")
    state = TransactionState.DENIED
  }

  /**
   * onCardRead and onTxError run in the coroutine started by doEmvTransaction; onReProcessCard
   * runs on the thread that calls onReProcessRequired.
   */
  interface Callback {
    fun onCardRead(outcome: IntermediateEmvTransactionOutcome)
    fun onReProcessCard(outcome: IntermediateEmvTransactionOutcome)
    fun onTxError(error: TransactionError)
  }

  /**
   * No method here leaves SUCCESSFUL, OFFLINE_DENIED, DENIED or ERROR.
   */
  enum class TransactionState {
    NOT_STARTED,
    PROCESSING_CARD,
    WAITING_APPROVAL,
    SUCCESSFUL,
    OFFLINE_DENIED,
    DENIED,
    ERROR
  }

  companion object {
    private const val TAG = "Transaction"
  }
}
