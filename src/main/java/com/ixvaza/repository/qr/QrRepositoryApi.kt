/*
 * Sends QR and payment requests through services built by serviceGenerator and enqueues them, so
 * results reach the caller's callback asynchronously. Cart-based calls first price or serialize
 * the cart with the given Facturator and moneyRounder. Data replies go through
 * RepositoryDataApiCallback, or through RepositoryDataApiCallbackMap when a lambda must reshape or
 * check the body. Calls without a payload go through RepositoryEventApiCallback, and all of them
 * share errorHandler for failures.
 */
package com.ixvaza.repository.qr

import android.location.Location
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.PaymentInterface
import com.telvavel.ixvaza.interfaces.QrInterface
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.QrTypeTransactionTypeSerializer
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryDataApiCallbackMap
import com.ixvaza.repository.core.RepositoryEventApiCallback
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.QrSettingsData
import com.model.ixvaza.model.QrTransactionalData
import rounding.MoneyRounder

class QrRepositoryApi(private val serviceGenerator: ServiceGenerator,
                      private val errorHandler: ApiErrorHandler,
                      private val moneyRounder: MoneyRounder
) : QrRepository {

    /**
     * The getter runs createService on every access, so no service is kept in a field between
     * calls.
     */
    private val paymentService: PaymentInterface
        get() = serviceGenerator.createService(PaymentInterface::class.java)

    private val qrService: QrInterface
        get() = serviceGenerator.createService(QrInterface::class.java)

    /**
     * The amount sent is the Facturator's cart base after rounding with moneyRounder, turned into
     * a string; the currency is the caller's currencyCode, not one read from the cart.
     */
    override fun confirmPayment(id: String, saleCart: MaterialSaleCart, facturator: Facturator, currencyCode: String, callback: EventCallback) {
        val totalMoneyAmount = facturator.calculateCartBase(saleCart)
        qrService
                .completeTransaction(id, currencyCode, moneyRounder.round(totalMoneyAmount).amountOrZero.toString())
                .enqueue(RepositoryEventApiCallback(callback, errorHandler))
    }

    /**
     * User data is built from loginData and a location that may be null; the cart is serialized
     * with the same arguments performPaymentForScannedQr uses.
     */
    override fun getDynamicQr(location: Location?, saleCart: MaterialSaleCart, facturator: Facturator, loginData: MaterialLoginData, callback: DataCallback<in QrTransactionalData>) {
        val userDataSerializer = PaymentUserDataSerializer(loginData, location)
        val cartSerializer = PaymentCartSerializer(moneyRounder, saleCart, loginData, facturator, false)
        qrService.dynamicQrCode(userDataSerializer.serialize(), cartSerializer.serialize())
                .enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun getStaticQr(callback: DataCallback<in QrTransactionalData>) {
        qrService.staticQrCode()
                .enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun linkCard(cardNumber: String, expireDate: String, callback: EventCallback) {
        qrService
                .linkWalletCard(cardNumber, expireDate)
                .enqueue(RepositoryEventApiCallback(callback, errorHandler))
    }

    /**
     * The three empty HashMap arguments fill makePayment's other parameters, and the transaction
     * type comes from QrTypeTransactionTypeSerializer.
     */
    override fun performPaymentForScannedQr(location: Location?, saleCart: MaterialSaleCart, facturator: Facturator, loginData: MaterialLoginData, callback: DataCallback<in QrPaymentResponse>) {
        val userDataSerializer = PaymentUserDataSerializer(loginData, location)
        val cartSerializer = PaymentCartSerializer(moneyRounder, saleCart, loginData, facturator, false)
        val transactionTypeSerializer = QrTypeTransactionTypeSerializer()
        paymentService.makePayment(
            userDataSerializer.serialize(), HashMap(), HashMap(),
            cartSerializer.serialize(), HashMap(),
            transactionTypeSerializer.serialize()
        ).enqueue(RepositoryDataApiCallbackMap(callback, errorHandler) {
            // Mapea la respuesta JSON a una QrPaymentResponse.
            val idValue = it["id"].asString
            // The mapper reads only id and total from the reply, so the currency comes from the
            // logged-in subsidiary; a total of 150.0 becomes MaterialMoney(150.0, that currency).
            val currencyValue =  loginData.subsidiary.currency
            val totalValue = it["total"].asDouble

            val amount = MaterialMoney(totalValue, currencyValue)
            QrPaymentResponse(idValue, amount)
        })
    }


    override fun requestCreateSettingsQrCode(callback: DataCallback<in QrSettingsData>) {
        qrService.requestCreateSettingsQrCode()
            .enqueue(RepositoryDataApiCallbackMap(callback, errorHandler) {
                // A null body, or one with no imgUrl, makes the mapper throw CallbackMapException
                // instead of passing it on; any other body is returned unchanged.
                if (it?.imgUrl == null)
                    throw RepositoryDataApiCallbackMap.CallbackMapException("")
                it
            })
    }
}
