/*
 * Checked exception TransactionTotal throws when a tax breakdown currency differs from net's
 * currency.
 */
package com.ixvaza.payments.transaction.model.transaction

class WrongCurrencyException : Exception("Currencies are different")
