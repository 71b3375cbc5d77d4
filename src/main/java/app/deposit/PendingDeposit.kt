/*
 * State for PENDING deposits, which only reports isPending as true.
 */
package app.deposit

class PendingDeposit(deposit: Deposit) : DepositState(deposit) {
    override val isPending: Boolean
        get() = true
}
