package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPaymentPlan
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentPaymentPlanGetterContract
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwJsonDecorator
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwPaymentPlanJsonAdapterDecorator(
    private val installmentPaymentPlanGetter: InstallmentPaymentPlanGetterContract,
    logContextFactory: LogContextFactory
) : GwJsonDecorator<GwPaymentPlan>(logContextFactory) {

    /**
     * Set only by init; calling serialize before init throws UninitializedPropertyAccessException.
     */
    private lateinit var serializer: JsonSerializer<GwPaymentPlan>
    /**
     * Instance state that every call overwrites. It holds the plan seen by the most recent
     * serialize call.
     */
    private var currentPaymentPlan: InstallmentPaymentPlan? = null
    private val logContext = logContextFactory.getLogContext(
        "GwSaleJsonAdapterDecorator",
        LogLevel.Info,
        "--------------------------"
    )

    init {
        resolveClassName(this)
    }

    override fun init(decorator: JsonSerializer<GwPaymentPlan>) {
        serializer = decorator
    }

    override fun serialize(src: GwPaymentPlan?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The plan is fetched before delegating. The decision to add fields therefore reflects the
        // getter's state at this exact call.
        this.currentPaymentPlan = installmentPaymentPlanGetter.getPaymentPlan()

        val result: JsonElement = serializer.serialize(src, typeOfSrc, context)
        currentPaymentPlan?.let {
            // The cast requires the wrapped serializer to return an object; any other element
            // throws ClassCastException.
            val jsonObject = result as JsonObject
            // add replaces any same-named member the wrapped serializer produced. A null plan
            // leaves the delegate's output untouched.
            jsonObject.add("installmentAmount", context?.serialize(it.installmentAmount))
            jsonObject.add("installmentRate", context?.serialize(it.installmentRate))
        }
        // The object is logged after the installment fields are added, so the log shows the final
        // payload.
        logContext.start {
            withChild {
                logSensitive("serializeResult", result.toString())
            }
        }
        return result
    }
}
