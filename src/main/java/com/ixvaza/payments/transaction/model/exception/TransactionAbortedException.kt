/*
 * Unchecked exception with no message, so callers can tell it apart only by its class.
 */
package com.ixvaza.payments.transaction.model.exception

class TransactionAbortedException : IllegalStateException()
