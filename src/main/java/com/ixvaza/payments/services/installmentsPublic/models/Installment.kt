/*
 * Serializable record of one installment option, whose tag decides how formattedName labels it.
 */
package com.ixvaza.payments.services.installmentsPublic.models

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class Installment(
    val type : InstallmentType,
    val name : String,
    val amountWithInterest : MaterialMoney,
    val financialRate: Double = 0.0,
    val installmentId : Int,
    val quantity : Int,
    val gwInstallmentId : Int,
    val receivingAmount : MaterialMoney,
    val paymentPlanCode : Int?,
    val tag : InstallmentTag
) : Serializable{
    fun formattedName(): String {

        // EMISORA builds the label from quantity, e.g. 3 gives "3 cuotas" and 1 gives "1 cuota";
        // ADQUIRENTE and NONE return name.
        if(tag == InstallmentTag.EMISORA){
            return quantity.toString()+if(quantity==1)" cuota" else " cuotas"

        }else{
            return name
        }
    }
}
