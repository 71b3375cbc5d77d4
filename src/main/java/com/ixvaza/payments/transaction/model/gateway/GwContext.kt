/*
 * Groups the context of a payment into one immutable value; device, terminal capabilities and the
 * authenticating entity may be null, while the other three fields are required.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwContext(
    val cardHolderAuthenticationMethod: GwCardHolderAuthenticationMethod,
    val endUserInterface: GwEndUserInterface,
    val establishment: GwEstablishment,
    val device: GwDevice?,
    val terminalCapabilities: GwTerminalCapabilities?,
    val cardHolderAuthenticationEntity: CardHolderAuthenticationEntity?
) {
    /** Entity that authenticated the card holder. */
    enum class CardHolderAuthenticationEntity {
        ByMerchant,
        Emv
    }
}
