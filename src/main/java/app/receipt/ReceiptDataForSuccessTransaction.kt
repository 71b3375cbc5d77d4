/*
 * Bundles a successful transaction's total, operation id, client and authorization code into one
 * serializable value.
 */
package app.receipt

import com.ixvaza.model.Client
import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class ReceiptDataForSuccessTransaction(
    val saleTotal: MaterialMoney?,
    val operationId: Int,
    val operationClient: Client?,
    val authorizationCode: String?
): Serializable
