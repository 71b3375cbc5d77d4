/*
 * Serializable payment method that carries its installment options; paymentType maps the private
 * type string to a wallet ActiveState.
 */
package app.payment

import com.model.ixvaza.model.MaterialCurrency
import fees.Installment2
import wallet.state.WalletState
import java.io.Serializable

class PaymentMethod2(
        val id:Int,
        val name:String,
        private val imageSmallUrl:String,
        private val type:String,
        val paymentOptions:ArrayList<Installment2> //TODO: usar un viewType como string para poder decidir que tipo de pago llega
):Serializable{
    /**
     * Stays null until it is assigned after construction.
     */
    var currency:MaterialCurrency? = null
    companion object

    /**
     * Evaluated on each read; e.g. "CREDIT_CARD" gives Locked, and any unlisted string throws
     * IllegalArgumentException.
     */
    val paymentType:WalletState.ActiveState get() = when(type){
        "DEBIT_CARD" -> WalletState.ActiveState.Unlocked
        "CREDIT_CARD" -> WalletState.ActiveState.Locked
        "CASHBACK" -> WalletState.ActiveState.Unlocked
        "CARD" -> WalletState.ActiveState.Suspended
        else -> throw IllegalArgumentException("$type isn't a known paymentType.Card")
    }
}
