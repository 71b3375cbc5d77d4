/*
 * An amount is one of three cases: a value, an empty field or no field.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

sealed class TransactionAmount {
  class Present(val amountValue: Double) : TransactionAmount()
  object Empty : TransactionAmount()
  object Absent : TransactionAmount()
}
