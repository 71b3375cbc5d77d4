/*
 * Asks the installments service which payment methods fit the card just read, the amount and the
 * reader, and reports the outcome through its own Callback. start enqueues one Retrofit call, so
 * the answer arrives later. The Retrofit callback sorts it into loaded methods, an expired
 * session, or a generic error text from the app's resources.
 */
package loader

import android.content.Context
import app.payment.card.CardData
import app.payment.method.PaymentMethod2
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.MaterialMoney
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.InstallmentsInterface
import model.MaterialMoneyHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wallet.state.WalletState

/**
 * Loads the payment methods (with their instalment options) the server offers for the card just
 * read, the amount and the reader.
 */
class PaymentMethodsLoader(
    private val userId: Int,
    private val total: MaterialMoney,
    private val cardData: CardData?,
    private val transactionType: WalletState,
    private val readerModelId: String,
    private val context: Context,
    private val callback: Callback
) {

    interface Callback {
        fun onPaymentMethodsLoaded(methods: ArrayList<PaymentMethod2>)

        fun onError(errorMessage: String)

        fun onExpiredSession()
    }

    fun start() {
        val card = cardData
        // Card fields are optional: a null card or field is sent as an empty string. The first six
        // characters of the masked PAN are sent, or fewer if it is shorter. The transaction type
        // is the wallet state's simple class name.
        ApiClientModule.serviceGenerator.createService(InstallmentsInterface::class.java)
            .getAvailablePaymentMethodsForCardData(
                userId,
                card?.maskedPan?.take(6) ?: "",
                card?.cardDataType ?: "",
                MaterialMoneyHelper.getRawAmount(total).toString(),
                card?.trackData?.encryptedData ?: "",
                card?.trackData?.ksn ?: "",
                readerModelId,
                transactionType.javaClass.simpleName
            ).enqueue(object : retrofit2.Callback<ArrayList<PaymentMethod2>> {
                override fun onResponse(call: Call<ArrayList<PaymentMethod2>>, response: Response<ArrayList<PaymentMethod2>>) {
                    val methods = response.body()
                    when {
                        response.isSuccessful && methods != null -> callback.onPaymentMethodsLoaded(methods)
                        // A 401 is checked only after the success test fails, so a successful
                        // answer with no body falls through to the generic error, not to the
                        // expired session.
                        response.code() == 401 -> callback.onExpiredSession()
                        else -> callback.onError(context.getString(R.string.error_inesperado))
                    }
                }

                override fun onFailure(call: Call<ArrayList<PaymentMethod2>>, t: Throwable) {
                    callback.onError(context.getString(R.string.error_inesperado))
                }
            })
    }
}
