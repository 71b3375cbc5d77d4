/*
 * Forwards every TransactionProcessLogger callback to a Logger under one tag, with the callback
 * name put in front of the text. All calls pass through FilteringLogger, which edits the text
 * before the wrapped logger sees it. The text is built by string interpolation, so a null argument
 * reaches the filter as the word null rather than as a null message.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.logger

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.sylatix.terminalsdk.listeners.TransactionProcessLogger

/**
 * Logger implementation for MasterCard that replaces "Not Authorised" with "Declined"
 * in User Interface Request messages and provides standardized logging methods
 */
class MasterCardLogger(logger: Logger = LoggerStub()) : TransactionProcessLogger {

    companion object {
        const val TAG = "MASTERCARD-logger"
    }

    /**
     * Built once from the constructor's logger, and no override writes to that logger directly, so
     * the filter covers all eight callbacks.
     */
    private val filteringLogger = FilteringLogger(logger)

    override fun logApduExchange(apdus: String?) {
        filteringLogger.log(TAG, "logApduExchange: $apdus")
    }

    override fun logCryptoOperations(cryptoMessages: String?) {
        filteringLogger.log(TAG, "logCryptoOperations: $cryptoMessages")
    }

    override fun logDebug(debugData: String?) {
        filteringLogger.log(TAG, "logDebug: $debugData")
    }

    override fun logError(errorData: String?) {
        filteringLogger.log(TAG, "logError: $errorData")
    }

    override fun logInfo(infoLogData: String?) {
        filteringLogger.log(TAG, "logInfo: $infoLogData")
    }

    override fun logInternalOperation(functions: String?) {
        filteringLogger.log(TAG, "logInternalOperation: $functions")
    }

    override fun logTlvParsing(parsedTLV: String?) {
        filteringLogger.log(TAG, "logTlvParsing: $parsedTLV")
    }

    override fun logWarning(warningData: String?) {
        filteringLogger.log(TAG, "logWarning: $warningData")
    }

    /**
     * Internal logger that filters messages before passing them to the wrapped logger
     */
    class FilteringLogger(private val wrappedLogger: Logger) : Logger {
        
        override fun log(tag: String?, message: String?) {
            val filteredMessage = filterMessage(message)
            wrappedLogger.log(tag, filteredMessage)
        }

        /**
         * Both checks are case-sensitive. For example, "User Interface Request: Not Authorised"
         * becomes "User Interface Request: Declined", while "Status Not Authorised" is returned
         * unchanged because the marker text is missing.
         */
        fun filterMessage(message: String?): String? {
            if (message == null) return null
            
            return if (message.contains("User Interface Request")) {
                message.replace("Not Authorised", "Declined")
            } else {
                message
            }
        }
    }
}
