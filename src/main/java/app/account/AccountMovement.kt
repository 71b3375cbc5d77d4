/*
 * Holds one serializable account movement with its amount, availability date, direction, origin,
 * charges, costs, detail lists and an optional parent movement id.
 */
package app.account

import com.model.ixvaza.model.MaterialMoney
import org.joda.time.DateTime
import java.io.Serializable

data class AccountMovement(
        val id: Int,
        val amount: MaterialMoney,
        val availableAtDate: DateTime,
        val entryType: EntryType,
        val description: String,
        val origin: Movement,
        val charges: MovementCharges,
        val financialCost: FinancialCost,
        val extraDetails: List<VelneLor>,
        val taxDetails: List<TaxDetail>,
        val parentMovementId: Int?
) : Serializable {
}
