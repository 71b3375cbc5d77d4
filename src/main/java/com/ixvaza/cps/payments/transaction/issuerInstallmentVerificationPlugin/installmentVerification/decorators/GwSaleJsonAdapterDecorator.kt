/*
 * Adds a verification reference number to the gateway sale JSON. The wrapped serializer, supplied
 * through init, builds the sale object first. The callback then supplies the reference number,
 * which is logged and, when non-empty, attached before the final object is logged and returned.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.GetReferenceNumberContract
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwJsonDecorator
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwSaleJsonAdapterDecorator(
    private val callback: GetReferenceNumberContract,
    logContextFactory: LogContextFactory
) : GwJsonDecorator<GwSale>(logContextFactory) {

    private lateinit var serializer: JsonSerializer<GwSale>
    private val logContext3 = logContextFactory.getLogContext(
        "GwSaleJsonAdapterDecorator",
        LogLevel.Info,
        "--------------------------"
    )

    init {
        resolveClassName(this)
    }

    override fun init(decorator: JsonSerializer<GwSale>) {
        serializer = decorator
    }

    override fun serialize(src: GwSale?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The wrapped serializer runs first. The reference number is only read afterward, so
        // delegate-side effects can still change it.
        val result: JsonElement = serializer.serialize(src, typeOfSrc, context)
        val refNumber = callback.getReferenceNumber()
        logContext3.start {
            withChild {
                logSensitive("refNumber", refNumber.toString())
            }
        }
        // An empty reference number leaves the output unchanged. For example, "" adds nothing,
        // while "R1" adds "verificationRefNumber": "R1".
        if (refNumber.isNotEmpty()) {
            // This assumes the wrapped serializer produced an object; anything else throws
            // ClassCastException.
            val jsonObject = result as JsonObject
            jsonObject.add("verificationRefNumber", context?.serialize(refNumber))
        }
        // This second log entry captures the payload after the optional reference number is added.
        logContext3.start {
            withChild {
                logSensitive("serializeResult", result.toString())
            }
        }
        return result
    }
}
