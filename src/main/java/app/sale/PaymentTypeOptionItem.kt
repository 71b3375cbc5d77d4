/*
 * Pairs a wallet state with its display name and icon value.
 */
package app.sale

import wallet.state.WalletState

data class PaymentTypeOptionItem(
    val type: WalletState,
    val name: String,
    val icon: Int
)
