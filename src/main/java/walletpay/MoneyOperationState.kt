/*
 * State of a money operation, which can be saved as Serializable. It is either Idle or Amount2,
 * which carries an id and an amount and is compared by both.
 */
package walletpay

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

sealed class MoneyOperationState : Serializable {
    class Amount2(val id: Int, val amount: MaterialMoney) : MoneyOperationState() {
        override fun toString(): String = "Amount(id=$id, amount=$amount)"

        /**
         * For example, id 2 with an amount hash h gives 62 + h.
         */
        override fun hashCode(): Int = id * 31 + amount.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Amount2) return false
            if (id != other.id) return false
            if (amount != other.amount) return false

            return true
        }
    }

    object Idle : MoneyOperationState()
}
