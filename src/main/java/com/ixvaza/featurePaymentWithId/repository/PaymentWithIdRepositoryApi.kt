/*
 * Fulfils PaymentWithIdRepository over the network: each method serializes its inputs, builds a
 * call on PaymentWithIdInterface and enqueues it, so the outcome reaches the caller's DataCallback
 * through RepositoryDataApiCallback with errorHandler. requestPaymentOTP sends the document number
 * plus serialized cart and user data, while makePayment sends only the reference number, OTP and
 * user data, so the cart is not sent again at confirmation.
 */
package com.ixvaza.featurePaymentWithId.repository

import android.location.Location
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer
import com.ixvaza.featurePaymentWithId.api.PaymentWithIdInterface
import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.ixvaza.model.HistoryOperation
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import rounding.MoneyRounder

class PaymentWithIdRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler,
    private val moneyRounder: MoneyRounder
) : PaymentWithIdRepository {
    /**
     * Each read calls serviceGenerator.createService; the result is not stored in this class.
     */
    private val service: PaymentWithIdInterface
        get() = serviceGenerator.createService(PaymentWithIdInterface::class.java)

    override fun requestPaymentOTP(
        documentNumber: String,
        location: Location?,
        saleCart: MaterialSaleCart,
        facturator: Facturator,
        loginData: MaterialLoginData,
        callback: DataCallback<in PaymentWithIdOTP>
    ) {
        // User data combines the login data with the location, which may be null and is passed on
        // as is.
        val userPaySerializer = PaymentUserDataSerializer(loginData, location)
        val paymentCartSerializer =
            PaymentCartSerializer(moneyRounder, saleCart, loginData, facturator, false)
        val call = service.requestPaymentOTP(
            documentNumber,
            paymentCartSerializer.serialize(),
            userPaySerializer.serialize()
        )
        // The callback is not invoked here; it receives the data, error or session expiry once the
        // call completes.
        call.enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }
    override fun makePayment(
        referenceNumber: String,
        otp: String,
        location: Location?,
        loginData: MaterialLoginData,
        callback: DataCallback<in HistoryOperation>
    ) {
        // Same user-data serialization as the OTP request, so both steps identify the user the
        // same way.
        val userPaySerializer = PaymentUserDataSerializer(loginData, location)
        val call = service.makePayment(
            referenceNumber,
            otp,
            userPaySerializer.serialize()
        )
        call.enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }


}
