package app.account

/**
 * a close action with its type and a readable name.
 */
data class CloseAction(val type: CloseActionType, val name: String, val data: CloseAccountUrl)
