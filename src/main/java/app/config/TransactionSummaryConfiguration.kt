package app.config

import wallet.state.WalletState

/**
 * Configures the transaction summary.
 * @param beforeCardTransactionTypes Types of transaction that must be confirmed in the summary.
 * @param showHintSubtitle whether a hint subtitle is shown in the summary.
 */
data class TransactionSummaryConfiguration(
    val showHintSubtitle: Boolean = true,
    val beforeCardTransactionTypes: List<WalletState.ActiveState> = listOf()
)
