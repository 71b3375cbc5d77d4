/*
 * Helpers that clean and format fiscal ids. getSanitized removes dashes and surrounding
 * whitespace, then cuts the value to maxLength. getFormattedID on FiscalId hands a FiscalIdValue
 * to its own overload, which adds the dashes back for display.
 */
package com.ixvaza.features.bankAccountSetup.model

import app.party.FiscalId
import app.party.FiscalId.FiscalIdValue
import kotlin.math.min

fun FiscalId.getFormattedID(maxLength: Int): String {
    return when (this) {
        is FiscalIdValue -> getFormattedID(maxLength)
    }
}

fun FiscalId.getSanitized(maxLength: Int): FiscalId {
    return when (this) {
        is FiscalIdValue -> {
            // Example: " 12-345-6 " becomes "123456" before truncation.
            val value = this.value.replace("-", "").trimStart().trimEnd()
            FiscalIdValue(value.substring(0, min(value.length, maxLength)))
        }
    }
}

// Puts a dash before the third character and before the last one allowed by maxLength
fun FiscalIdValue.getFormattedID(maxLength: Int): String {
    val builder = StringBuilder()
    for (index in value.indices) {
        when (index) {
            // Example with value "1234567890" and maxLength 10: indices 0–1 give "12", index 2
            // gives "-3", indices 3–8 give "456789", index 9 gives "-0", so the result is
            // "12-3456789-0". If maxLength is 3, this branch wins over the one below.
            2 -> {
                builder.append("-")
                builder.append(value[index])
            }
            maxLength - 1 -> {
                builder.append("-")
                builder.append(value[index])
            }
            else -> {
                // Characters at or past maxLength are dropped.
                if (index < maxLength) {
                    builder.append(value[index])
                }
            }
        }
    }
    return builder.toString()
}
