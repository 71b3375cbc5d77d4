/*
 * State for BLOCKED deposits; its isBlocked makes Deposit hide the date.
 */
package app.deposit

class BlockedDeposit(deposit: Deposit) : DepositState(deposit) {
    override val isBlocked: Boolean
        get() = true
}
