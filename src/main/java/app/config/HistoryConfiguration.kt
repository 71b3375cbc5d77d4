package app.config

/**
 * Set if the summary is shown in transaction history items.
 */
data class HistoryConfiguration(val hasSummary: Boolean = false, val isMpAvailableOnHistory: Boolean = false)
