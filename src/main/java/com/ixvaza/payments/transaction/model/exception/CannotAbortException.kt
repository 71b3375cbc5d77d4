/*
 * Unlike the other exceptions here it extends Exception, so Java callers must catch or declare it.
 */
package com.ixvaza.payments.transaction.model.exception

class CannotAbortException : Exception()
