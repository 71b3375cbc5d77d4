package app.party

import java.io.Serializable

/**
 * Sealed with FiscalIdValue as its only subtype, so matches need one branch.
 */
sealed class FiscalId(val id: String): Serializable{
    class FiscalIdValue(id: String): FiscalId(id)
}
