/*
 * Serializable data class of five private string identifiers, still used by the generated equals
 * and toString.
 */
package app.payment3

import java.io.Serializable

data class RechargesAndSelreRenActivation(
    private var complementaryCode: String,
    private var cardAcceptorId: String,
    private var terminalId: String,
    private var newAccountId: String,
    private var ownerId: String
) : Serializable
