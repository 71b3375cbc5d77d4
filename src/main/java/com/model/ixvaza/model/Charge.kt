/*
 * Contract for a charge that carries a code and turns a sale amount into a charge amount.
 */
package com.model.ixvaza.model

import java.io.Serializable

    interface Charge: Serializable {
        val code: String
        fun calculateCharge(amount: MaterialMoney): MaterialMoney
    }
