package app.account

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

/**
 * A tax charged on a movement: its label and the amount withheld.
 */
data class TaxDetail(val label: String, val amount: MaterialMoney) : Serializable
