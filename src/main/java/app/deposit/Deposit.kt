/*
 * Holds a deposit's amounts and dates and turns its status into a state object at construction.
 * The status flags, completionDate and rejectionDate are all read from that object. Identity rests
 * on the id alone.
 */
package app.deposit

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable
import java.util.Date

class Deposit(
    val id: Int,
    val movementID: Int?,
    val estimatedDate: Date,
    val lastModificationDate: Date,
    val netAmount: MaterialMoney?,
    val grossAmount: MaterialMoney?,
    val total: MaterialMoney?,
    val commissionAmount: MaterialMoney?,
    val commissionTaxAmount: MaterialMoney?,
    val taxAmount: MaterialMoney?,
    val taxes: ArrayList<ChildDepositDetailItem>?,
    val tipAmount: MaterialMoney?,
    val withHoldingTaxAmount: MaterialMoney?,
    val withholdingTaxes: ArrayList<ChildDepositDetailItem>?,
    val costPerInstallments: MaterialMoney?,
    state: DepositStatus
) : Serializable {

    enum class DepositStatus { PENDING, SUCCESS, TRANSFERRING, REJECTED, BLOCKED }

    // Status-specific behaviour; the flags and dates below delegate to it
    private var state: DepositState = when (state) {
        // Each state gets this deposit so it can read lastModificationDate, which the constructor
        // has already set; for example, REJECTED maps to RejectedDeposit, whose rejectionDate is
        // that date.
        DepositStatus.PENDING -> PendingDeposit(this)
        DepositStatus.SUCCESS -> SuccessDeposit(this)
        DepositStatus.TRANSFERRING -> TransferringDeposit(this)
        DepositStatus.REJECTED -> RejectedDeposit(this)
        DepositStatus.BLOCKED -> BlockedDeposit(this)
    }

    /**
     * SuccessDeposit and RejectedDeposit supply these dates, both taken from lastModificationDate.
     */
    val completionDate: Date?
        get() = state.completionDate
    val isBlocked: Boolean
        get() = state.isBlocked
    val isPending: Boolean
        get() = state.isPending
    val isRejected: Boolean
        get() = state.isRejected
    val isSuccess: Boolean
        get() = state.isSuccess
    val isTransferring: Boolean
        get() = state.isTransferring
    val rejectionDate: Date?
        get() = state.rejectionDate

    /**
     * A blocked deposit has no date when it becomes available, so the detail hides its date.
     */
    val isDateHidden: Boolean
        get() = isBlocked

    /**
     * The date a paid or rejected deposit shows is not known.
     */
    val isDateMissing: Boolean
        get() = (isSuccess && completionDate == null) || (isRejected && rejectionDate == null)

    override fun equals(other: Any?): Boolean {
        // Two deposits with id 7 but different amounts or statuses are equal.
        return if (this === other) true else if (other is Deposit) other.id == id else false
    }

    override fun hashCode(): Int {
        // Returns id so that equal deposits hash alike.
        return id
    }
}
