/*
 * Sends card operations to the server through PaymentInterface and turns each asynchronous reply
 * into events of the caller's callback. processOnline and processOperation check replies in the
 * same order. A successful reply with a body is an approval carrying the tags from iccTags. A 401
 * reports an expired session. Any other reply goes through parseError, whose code picks a
 * dedicated event or falls back to a processing error. completeOperation keeps the same order but
 * looks only at the status.
 */
package payment.refund

import android.content.Context
import app.payment.params.OperationParams
import app.payment.tlv.TlvResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvaza.mpossdk.R
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.PaymentInterface
import com.telvavel.ixvaza.serializers.dataserializers.DataSerializer
import okhttp3.ResponseBody
import payment.OnlineProcessCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the card operations to the server (sale, refund, annulment and the completion of an
 * approved operation) and turns each reply into the events of the caller's callback.
 */
object ProcessCallback {

    /**
     * Values of response.code in an error body; each one with a when branch below gets its own
     * callback event instead of a generic processing error.
     */
    private const val CODE_POSSIBLE_DUPLICATE = 723
    private const val CODE_PEI_TOKEN_REQUIRED = 789
    private const val CODE_TRANSACTION_LIMIT = 806
    private const val CODE_AMOUNT_LIMIT = 807

    // The card's answer: the ICC tags the issuer sent back, with the approval or error code.
    private const val TLV_APPROVED = "8A023030"
    /**
     * Every error path pairs this with no tags, so the callback always receives a result TLV, even
     * when the server sent none.
     */
    private const val TLV_ERROR = "8A023035"

    private fun paymentInterface(): PaymentInterface =
        ApiClientModule.serviceGenerator.createService(PaymentInterface::class.java)

    /**
     * iccResponseTagsComplete wins when both fields are present, and the value is uppercased; a
     * body with neither field gives an empty tag string.
     */
    private fun iccTags(response: JsonObject): String = when {
        response.has("iccResponseTagsComplete") -> response["iccResponseTagsComplete"].asString.uppercase()
        response.has("iccTags") -> response["iccTags"].asString.uppercase()
        else -> ""
    }

    /** Reads {"response":{"message","code"}}; null when the body has another shape. */
    private fun parseError(errorBody: ResponseBody?): Pair<String, Int>? = try {
        // Any failure is caught below and gives null: a null error body (the !! throws), text that
        // is not JSON, or no response object. Callers turn null into the localized
        // unexpected-error text.
        val response = JsonParser.parseString(errorBody!!.string()).asJsonObject["response"].asJsonObject
        // A missing or non-numeric code becomes -1 instead of failing the parse, so the server's
        // message is still shown: -1 matches no known code and lands in the else branch.
        val code = try {
            response["code"].asInt
        } catch (e: Exception) {
            -1
        }
        // The message is required: without it the whole result is null, even when the code was
        // read.
        Pair(response["message"].asString, code)
    } catch (e: Exception) {
        null
    }

    fun processOnline(
        userData: DataSerializer,
        cardData: DataSerializer,
        cartData: DataSerializer,
        readerData: DataSerializer,
        paymentMethodData: DataSerializer,
        extraData: DataSerializer,
        context: Context,
        callback: OnlineProcessCallback
    ) {
        // Enqueued, so the method returns at once and every outcome arrives only through callback.
        paymentInterface().makePayment(
            userData.serialize(),
            cardData.serialize(),
            paymentMethodData.serialize(),
            cartData.serialize(),
            readerData.serialize(),
            extraData.serialize()
        ).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // A successful status with a null body is not an approval. It falls through,
                // errorBody is null for a successful reply, so parseError returns null and the
                // caller gets the generic error.
                if (response.isSuccessful && body != null) {
                    callback.onOnlineApproved(body, TlvResponse(iccTags(body), TLV_APPROVED))
                    return
                }
                // Checked before parsing, so a 401 never reaches the error-code mapping, whatever
                // its body holds.
                if (response.code() == 401) {
                    callback.onSessionExpired()
                    return
                }
                val error = parseError(response.errorBody())
                // Example: a body {"response":{"message":"m","code":806}} gives
                // onTransactionLimitReached, while code 500 gives onProcessingRequestError with
                // "m".
                when (error?.second) {
                    null -> callback.onProcessingRequestError(context.getString(R.string.error_inesperado), TlvResponse("", TLV_ERROR))
                    CODE_POSSIBLE_DUPLICATE -> callback.onPossibleDuplicateTransactionError(error.first)
                    CODE_PEI_TOKEN_REQUIRED -> callback.onPeiTokenRequired()
                    CODE_TRANSACTION_LIMIT -> callback.onTransactionLimitReached()
                    CODE_AMOUNT_LIMIT -> callback.onAmountLimitRequired()
                    else -> callback.onProcessingRequestError(error.first, TlvResponse("", TLV_ERROR))
                }
            }

            // Network or conversion failure: the Throwable is dropped, and the user sees the same
            // text as for an unreadable error body.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                callback.onProcessingRequestError(context.getString(R.string.error_inesperado), TlvResponse("", TLV_ERROR))
            }
        })
    }

    /**
     * A refund (or an annulment when isAnnulment) of a past operation with the card read now.
     */
    fun processOperation(
        isAnnulment: Boolean,
        userData: DataSerializer,
        cardData: DataSerializer,
        readerData: DataSerializer,
        params: OperationParams,
        extraData: Map<String, String>,
        context: Context,
        callback: ProcessingCallback
    ) {
        val service = paymentInterface()
        val call = if (isAnnulment) {
            service.makeAnnulment(userData.serialize(), cardData.serialize(), params.toParams(), readerData.serialize(), extraData)
        } else {
            service.makeRefund(userData.serialize(), cardData.serialize(), params.toParams(), readerData.serialize(), extraData)
        }
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback.onSuccess(body, TlvResponse(iccTags(body), TLV_APPROVED))
                    return
                }
                if (response.code() == 401) {
                    callback.onSessionExpired()
                    return
                }
                val error = parseError(response.errorBody())
                // Codes 806 and 807 have no branch here, unlike in processOnline, so they reach
                // onProcessingRequestError with the server's message.
                when (error?.second) {
                    null -> callback.onProcessingRequestError(context.getString(R.string.error_inesperado), TlvResponse("", TLV_ERROR))
                    CODE_POSSIBLE_DUPLICATE -> callback.onPossibleDuplicateTransactionError(error.first)
                    CODE_PEI_TOKEN_REQUIRED -> callback.onPeiTokenRequired()
                    else -> callback.onProcessingRequestError(error.first, TlvResponse("", TLV_ERROR))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                callback.onProcessingRequestError(context.getString(R.string.error_inesperado), TlvResponse("", TLV_ERROR))
            }
        })
    }

    /**
     * Tells the server whether the card accepted the operation it approved online.
     */
    @JvmStatic
    fun completeOperation(userData: DataSerializer, operationData: DataSerializer, context: Context, listener: ProcessListener) {
        // The reply is read as a raw ResponseBody, so any successful status counts as success,
        // whatever the body holds.
        paymentInterface().completeEmvOperation(userData.serialize(), operationData.serialize())
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    when {
                        response.isSuccessful -> listener.onSuccess()
                        // For other errors, the server's message is used when parseError can read
                        // one; otherwise the localized unexpected-error text is used.
                        response.code() == 401 -> listener.onSessionExpired()
                        else -> listener.onRequestError(parseError(response.errorBody())?.first ?: context.getString(R.string.error_inesperado))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    listener.onRequestError(context.getString(R.string.error_inesperado))
                }
            })
    }
}
