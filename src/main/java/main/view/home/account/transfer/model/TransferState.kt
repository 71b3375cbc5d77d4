package main.view.home.account.transfer.model

import app.deposit.Deposit
import app.thirdparty.ThirdPartyAccount
import java.io.Serializable

/**
 * A confirmed withdrawal, handed from the account screen to the withdraw success screen: Success
 * for money sent to the user's own account, Pending for a transfer to a third party's account.
 * transaction is the deposit the request created.
 */
sealed class TransferState(val transaction: Deposit) : Serializable {

    class Success(transaction: Deposit) : TransferState(transaction)

    class Pending(val destination: ThirdPartyAccount, transaction: Deposit) : TransferState(transaction)
}
