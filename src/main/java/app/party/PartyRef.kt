/*
 * Serializable reference to a party through its person or company identifier.
 */
package app.party

import java.io.Serializable

class PartyRef(
    val partyId: PartyId,
): Serializable
