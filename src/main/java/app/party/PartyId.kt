/*
 * Serializable party identifier string, either a person or a company subtype.
 */
package app.party

import java.io.Serializable

sealed class PartyId(val value: String): Serializable{
    class PersonId(value: String): PartyId (value)
    class CompanyId(value: String): PartyId (value)
}
