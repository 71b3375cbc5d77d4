package app.deposit

import java.util.Date

/**
 * Comportamiento del depósito según su estado: cada estado concreto sobrescribe su bandera y su fecha;
 * el resto queda en falso o nulo.
 */
abstract class DepositState(protected val deposit: Deposit) {
    open val completionDate: Date? get() = null
    open val rejectionDate: Date? get() = null
    open val isBlocked: Boolean get() = false
    open val isPending: Boolean get() = false
    open val isRejected: Boolean get() = false
    open val isSuccess: Boolean get() = false
    open val isTransferring: Boolean get() = false
}
