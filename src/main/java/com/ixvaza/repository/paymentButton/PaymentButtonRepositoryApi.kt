/*
 * Requests a payment button by serializing the cart, login data and facturator, sending that with
 * the subsidiary's id and currency code, and translating each network outcome into the
 * repository's response types. The service is obtained anew from the generator on each property
 * read, so this class holds no service instance.
 */
package com.ixvaza.repository.paymentButton

import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.PaymentButtonInterface
import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PaymentButton2
import rounding.MoneyRounder

class PaymentButtonRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val moneyRounder: MoneyRounder,
) : PaymentButtonRepository {

    /**
     * Custom getter, so every access calls createService again.
     */
    private val paymentButtonService: PaymentButtonInterface
        get() = serviceGenerator.createService(PaymentButtonInterface::class.java)

    override suspend fun requestPaymentButton(
        amount: Double,
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator,
    ): RepositoryResponse<PaymentButtonServiceError, PaymentButton2> {
        // A new serializer is built for each call, so no cart state carries over between requests.
        val serializer = PaymentCartSerializer(
            moneyRounder,
            saleCart,
            loginData,
            facturator,
            false,
        )
        // Each network outcome maps to one repository result. Success keeps the data, IO failures
        // keep the reason, API errors keep the error body, authentication failures drop their
        // details, and bad responses keep the message.
        return when (val result = paymentButtonService.requestPaymentButton(
            subsidiaryId = loginData.subsidiary.id,
            amount = amount,
            currencyCode = loginData.subsidiary.currency.code,
            cartData = serializer.serialize()
        )) {
            is NetworkResponse.Success -> RepositoryResponse.Success(result.data)
            is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(result.reason)
            is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(result.error)
            is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
            is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(result.message)
        }
    }

}
