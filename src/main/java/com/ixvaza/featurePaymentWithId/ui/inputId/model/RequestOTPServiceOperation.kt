/*
 * Bundles the document number, facturator and login data that one code request needs.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData

data class RequestOTPServiceOperation(
    val documentNumber: String,
    val facturator: Facturator,
    val loginData: MaterialLoginData
)
