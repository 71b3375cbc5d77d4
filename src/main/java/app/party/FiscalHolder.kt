/*
 * Serializable record linking a person identifier, owner name and fiscal identifier.
 */
package app.party

import java.io.Serializable

class FiscalHolder(
    private val id: PartyId.PersonId,
    private val ownerName: String,
    private val fiscalId: FiscalId,
) : Serializable
