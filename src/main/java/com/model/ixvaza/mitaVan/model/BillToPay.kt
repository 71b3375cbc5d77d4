/*
 * Describes a payable bill with its amounts, dates kept as raw strings, and detail lines, copying
 * the given details into its own list.
 */
package com.model.ixvaza.mitaVan.model

import com.model.ixvaza.model.MaterialMoney
import app.payment3.BillDetail
import java.io.Serializable

class BillToPay(val clientFeeAmount : MaterialMoney?, val isCanPay : Boolean, val expirationDate : String?,
                val id : String, val issueDate : String?, val retrievalReferenceNumber : String, val referenceId : String, val title : String, val totalAmount : MaterialMoney,
                details : List<BillDetail>) : Serializable {
    private var details: ArrayList<BillDetail> = ArrayList(details)

    /**
     * Returns totalAmount minus clientFeeAmount when a fee is set, otherwise totalAmount
     * unchanged.
     */
    fun getTotalWithClientFee(): MaterialMoney {
        return if (clientFeeAmount != null) {
            totalAmount.subtract(clientFeeAmount)
        } else totalAmount
    }
}
