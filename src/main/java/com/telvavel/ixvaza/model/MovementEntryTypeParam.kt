/*
 * Wraps an EntryType so that toString gives "DEBIT" or "CREDIT"; the when must cover every entry
 * type.
 */
package com.telvavel.ixvaza.model

import app.account.EntryType

data class MovementEntryTypeParam(val entryType: EntryType) {
    override fun toString(): String =
        when (entryType) {
            EntryType.Debit -> "DEBIT"
            EntryType.Credit -> "CREDIT"
        }
}
