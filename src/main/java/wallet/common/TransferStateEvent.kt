package wallet.common

import main.view.home.account.transfer.model.TransferState

/**
 * A confirmed transfer, handed on to the withdraw success screen.
 */
data class TransferStateEvent(val transferState: TransferState)
