/*
 * Contract for card transaction steps, reporting whether each permits aborting.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step

interface TransactionStep {
    fun canAbort(): Boolean
}
