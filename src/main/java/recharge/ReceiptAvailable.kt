package recharge

import com.model.ixvaza.mitaVan.model.BillToPay

/**
 * A paid bill whose receipt can be shown.
 */
data class ReceiptAvailable(val bill: BillToPay)
