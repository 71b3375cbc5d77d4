/*
 * State for TRANSFERRING deposits, which only reports isTransferring as true.
 */
package app.deposit

class TransferringDeposit(deposit: Deposit) : DepositState(deposit) {
    override val isTransferring: Boolean
        get() = true
}
