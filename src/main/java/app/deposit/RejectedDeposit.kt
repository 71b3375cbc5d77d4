/*
 * REJECTED state: rejection date is the deposit's last modification date.
 */
package app.deposit

import java.util.Date

class RejectedDeposit(deposit: Deposit) : DepositState(deposit) {
    override val rejectionDate: Date
        get() = deposit.lastModificationDate
    override val isRejected: Boolean
        get() = true
}
