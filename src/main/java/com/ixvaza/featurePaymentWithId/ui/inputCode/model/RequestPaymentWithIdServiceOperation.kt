/*
 * Pairs the entered code with the login data for a payment request.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.model

import com.model.ixvaza.model.MaterialLoginData

data class RequestPaymentWithIdServiceOperation(val code : String,val loginData : MaterialLoginData)
