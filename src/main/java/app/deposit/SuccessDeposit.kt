/*
 * SUCCESS state: completion date is the deposit's last modification date.
 */
package app.deposit

import java.util.Date

class SuccessDeposit(deposit: Deposit) : DepositState(deposit) {
    override val completionDate: Date
        get() = deposit.lastModificationDate
    override val isSuccess: Boolean
        get() = true
}
