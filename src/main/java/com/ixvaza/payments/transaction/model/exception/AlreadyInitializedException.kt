/*
 * Unchecked exception thrown with a fixed message saying the payments module is already
 * initialized.
 */
package com.ixvaza.payments.transaction.model.exception

class AlreadyInitializedException : IllegalStateException("Payments module is already initialized")
