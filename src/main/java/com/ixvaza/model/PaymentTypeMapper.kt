/*
 * Maps a wallet state to the string resource id of a payment type label. Branches are tried top to
 * bottom, so a state matching several is-checks gets the first listed label; null or unmatched
 * states get R.string.no_payment_type.
 */
package com.ixvaza.model

import com.ixvaza.mpossdk.R
import wallet.state.WalletState

object PaymentTypeMapper {

    fun getPaymentTypeName(type: WalletState?): Int {
        return when (type) {
            is WalletState.Idle -> R.string.cash
            is WalletState.ActiveState.Unlocked -> R.string.debit
            is WalletState.ActiveState.Locked -> R.string.credit
            is WalletState.ActiveState.Suspended -> R.string.any_card
            is WalletState.Ready -> R.string.manual
            is WalletState.Disabled -> R.string.link_de_pago
            is WalletState.Closed -> R.string.payment_with_id
            is WalletState.ConfiguredState -> R.string.qr_code
            is WalletState.Error -> R.string.tap_on_phone
            else -> R.string.no_payment_type
        }
    }


}
