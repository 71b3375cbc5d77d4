/*
 * Builds an NFC payment terminal for a currency and reports the outcome as LiveData.
 * createTerminal asks the configuration service for a terminal configuration and passes it
 * resourceProvider, which loads the named files from the file repository. The first success from
 * that configuration is passed to NfcTerminal.create, together with keyProvider and logger.
 * keyProvider fetches the transaction key from TransactionKeyService only when the SDK asks for
 * it, and logger forwards each tag and message to the "TapOnPhoneTerminal" log context.
 */
package com.ixvaza.taponphone.service

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.others.io.FileWrapper
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.tapOnPhoneSdk.Keys.Key
import com.ixvaza.tapOnPhoneSdk.Keys.KeyId
import com.ixvaza.tapOnPhoneSdk.Keys.RsaKey
import com.ixvaza.tapOnPhoneSdk.Keys.RsaKeyProvider
import com.ixvaza.tapOnPhoneSdk.Keys.exceptions.UnavailableKeyException
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderNotAvailableException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.provider.configuration.ConfigurationResourceProvider
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.taponphone.repository.MasterCardFileRepository
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.TransactionKey
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure
import java.io.IOException
import kotlinx.coroutines.runBlocking

class TapOnPhoneTerminalService(
    private val configurationService: TapOnPhoneTerminalConfigurationService,
    transactionKeyService: TransactionKeyService,
    private val context: Context,
    internal val masterCardFileRepository: MasterCardFileRepository,
    aLogContextFactory: LogContextFactory
) {
    private val logContext = aLogContextFactory.getLogContext("TapOnPhoneTerminal", LogLevel.Info)
    private val logger = Logger { logTag, message ->
        logContext.log("$logTag \n $message")
    }
    /**
     * The SDK calls this synchronously, so runBlocking holds the caller's thread until provideKey
     * returns. A null key becomes UnavailableKeyException, so the SDK gets an exception and never
     * a null key.
     */
    private val keyProvider = RsaKeyProvider {
        runBlocking {
            val txKey =
                (transactionKeyService.provideKey() ?: throw UnavailableKeyException("Key not available"))
            txKey.toRsaKey()
        }
    }
    private val resourceProvider = object : ConfigurationResourceProvider {
        // runBlocking makes the repository lookup synchronous for the SDK. Any response other than
        // Success becomes an IOException, and a Success payload is cast to FileWrapper before
        // being opened as a stream.
        override fun provideInputStreamForFile(fileName: String) = runBlocking {
            val fileRepositoryResponse = masterCardFileRepository.getResource(fileName)

            if (fileRepositoryResponse !is RepositoryResponse.Success)
                throw IOException("file not found")

            else
                (fileRepositoryResponse.data as FileWrapper).asInputStream()
        }
    }

    fun createTerminal(
        currency: MaterialCurrency,
        terminalConfiguration: app.terminal.config.TerminalConfiguration,
        transactionConfiguration: TransactionConfiguration,
        nfcAdapter: NfcAdapter,
        callback: TapOnPhoneCallback
    ): LiveData<OperationResult<ApiFailure, NfcTerminal>> {
        // Starting in LoadingResult means an observer sees a state straight away, before the
        // configuration lookup emits anything.
        val mediator = MediatorLiveData<OperationResult<ApiFailure, NfcTerminal>>()
        mediator.value = OperationResult.LoadingResult()
        val data =
            configurationService.terminalConfigFor(currency, terminalConfiguration, resourceProvider)
        val errorSource: LiveData<ApiFailure> = data.getErrors()
        val loadingSource: LiveData<Boolean> = data.isLoading()
        val successSource: LiveData<TerminalConfiguration> =
            data.getSuccessValues()
        // The error and success handlers both detach all three sources. Whichever fires first
        // fixes the result, and later emissions from data cannot overwrite it.
        mediator.addSource(errorSource) { result ->
            mediator.removeSource(loadingSource)
            mediator.removeSource(errorSource)
            mediator.removeSource(successSource)
            mediator.value = OperationResult.ErrorResult(result)
        }
        // Every loading emission, whether true or false, re-posts LoadingResult, but only until an
        // error or success arrives.
        mediator.addSource(loadingSource) {
            mediator.value = OperationResult.LoadingResult()
        }
        mediator.addSource(successSource) { terminalConfiguration ->
            mediator.removeSource(loadingSource)
            mediator.removeSource(errorSource)
            mediator.removeSource(successSource)

            // Only NfcReaderNotAvailableException is turned into an IOFailure carrying the
            // exception's message. Any other exception from create propagates out of this
            // observer.
            mediator.value = try {
                val terminal = NfcTerminal.create(
                    context,
                    terminalConfiguration,
                    transactionConfiguration,
                    keyProvider,
                    logger
                )
                OperationResult.SuccessResult(terminal)
            } catch (e: NfcReaderNotAvailableException) {
                OperationResult.ErrorResult(ApiFailure.IOFailure(e.message))
            }
        }
        return mediator
    }

    /**
     * Repackages the domain key into the SDK's RsaKey, wrapping keyId.id in KeyId and the key
     * bytes in Key.
     */
    private fun TransactionKey.toRsaKey(): RsaKey = RsaKey(KeyId(keyId.id), Key(key))
}
