/*
 * A single-payment option named after a wallet state; its total is the original amount unchanged.
 */
package fees

import com.model.ixvaza.model.MaterialMoney
import wallet.state.WalletState

class NamedInstallment(private val installmentId: Int, private val name: String, val type : WalletState.ActiveState):
    Installment2 {

    /**
     * The label is the state's toString(), and the id defaults to 0 when omitted.
     */
    constructor(payment: WalletState.ActiveState,installmentId: Int= 0) : this(
        installmentId,
        name = payment.toString(),type = payment)


    override fun getLabel(total: MaterialMoney): String {
        return name
    }

    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney {
        return originalAmount
    }

    override val installments: Int
        get() = 1
}
