/*
 * Serializable wrapper for a fiscal identifier string, with one concrete subtype.
 */
package app.party

import java.io.Serializable

sealed class FiscalId(val value: String): Serializable{
    class FiscalIdValue(value: String): FiscalId(value)
}
