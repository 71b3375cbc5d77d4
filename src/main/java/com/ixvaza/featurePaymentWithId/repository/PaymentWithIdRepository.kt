/*
 * Declares the two-step payment-by-ID contract: requestPaymentOTP sends a document number and sale
 * cart and yields a PaymentWithIdOTP, then makePayment confirms with a reference number and OTP
 * and yields a HistoryOperation.
 */
package com.ixvaza.featurePaymentWithId.repository

import android.location.Location
import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.ixvaza.model.HistoryOperation
import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart

interface PaymentWithIdRepository {
    /**
     * Results arrive through callback rather than a return value; location may be null.
     */
    fun makePayment(referenceNumber : String,otp : String,location: Location?, loginData: MaterialLoginData,callback: DataCallback<in HistoryOperation>)
    fun requestPaymentOTP(
        documentNumber: String,
        location: Location?,
        saleCart: MaterialSaleCart,
        facturator: Facturator,
        loginData: MaterialLoginData,
        callback: DataCallback<in PaymentWithIdOTP>
    )

}
