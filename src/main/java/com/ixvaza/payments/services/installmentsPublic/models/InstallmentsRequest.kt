/*
 * Serializable installment query combining the card's data, a sale id and a currency.
 */
package com.ixvaza.payments.services.installmentsPublic.models

import com.model.ixvaza.model.MaterialCurrency
import java.io.Serializable

data class InstallmentsRequest(val transactionCard: InstallmentsCardData, val saleId : String,val currency : MaterialCurrency) : Serializable
