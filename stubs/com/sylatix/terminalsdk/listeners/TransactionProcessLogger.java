// Stand-in for the MasterCard contactless kernel library's TransactionProcessLogger (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

public interface TransactionProcessLogger {
    void logApduExchange(String apdus);

    void logCryptoOperations(String cryptoMessages);

    void logDebug(String debugData);

    void logError(String errorData);

    void logInfo(String infoLogData);

    void logInternalOperation(String functions);

    void logTlvParsing(String parsedTLV);

    void logWarning(String warningData);
}
