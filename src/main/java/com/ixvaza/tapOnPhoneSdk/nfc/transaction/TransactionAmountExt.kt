/*
 * Encodes an amount for the card: Absent gives null, Empty gives an empty array, and Present gives
 * a 12-digit string in minor units, passed to BytesUtils.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

import tlv.BytesUtils
import java.math.BigDecimal
import java.text.DecimalFormat

fun TransactionAmount.getAsByteArray(): ByteArray? {
  return when (this) {
    is TransactionAmount.Absent -> null
    is TransactionAmount.Empty -> byteArrayOf()
    is TransactionAmount.Present -> {
      val df = DecimalFormat()
      df.minimumIntegerDigits = 12
      df.maximumIntegerDigits = 12
      df.maximumFractionDigits = 0
      df.isGroupingUsed = false
      // Example: 12.34 is exactly 12.3399… as a BigDecimal, so moving the point gives 1233.99…,
      // which rounds to 1234 with no fraction digits and pads to 000000001234. Longer values lose
      // their leading digits.
      BytesUtils.stringToBytes(df.format(BigDecimal(amountValue).movePointRight(2)))
    }
  }
}
