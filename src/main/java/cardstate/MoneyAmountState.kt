package cardstate

import com.model.ixvaza.model.MaterialMoney

/**
 * A new amount was entered on the reader screen: confirming the card goes on with it as a
 * modified amount.
 */
class MoneyAmountState(callback: Callback, override val amount: MaterialMoney) : CardController(callback) {
    override fun onConfirm() = callback.onCardConfirmed(true)
}
