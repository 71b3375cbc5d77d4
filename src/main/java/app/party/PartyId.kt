package app.party

import java.io.Serializable

/**
 * Sealed, so every party id is either a PersonId or a CompanyId.
 */
sealed class PartyId(val id: String): Serializable{
    class PersonId(id: String): PartyId (id)
    class CompanyId(id: String): PartyId (id)
}
