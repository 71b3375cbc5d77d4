/*
 * Defines a lazily created Koin module of singletons: a GsonBuilder with direct adapter
 * registrations plus per-class GsonAdapterApplier entries, a GwIOC, a ServiceGenerator, and three
 * qualified GwClient instances that share apiConfiguration.enviromentData. Later definitions
 * obtain earlier ones through get(), so resolving a client first builds whatever it depends on.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.configuration.ApiConfiguration
import com.ixvaza.payments.transaction.model.Tax
import com.ixvaza.payments.transaction.model.Taxes
import com.ixvaza.payments.transaction.model.gateway.GwAmount
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwCardHolderAuthenticationMethod
import com.ixvaza.payments.transaction.model.gateway.GwCardInfo
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataItem
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

object ServiceGeneratorModule {
    fun module(isDebug: Boolean, apiConfiguration: ApiConfiguration): Module = koinModule(createdAtStart = false) {
        // GsonBuilder
        single {
            // The map is keyed by Class, so assigning the same class twice keeps only the later
            // applier.
            val gsonHashMap = mutableMapOf<Class<*>, GsonAdapterApplier>()

            // The DUKPT entry is taken from CommonDI and is called without the Scope or
            // parameters.
            gsonHashMap[GwSensitiveDataScheme.DUKPT::class.java] = CommonDI.gwDUKPTAdapterApplier()
            // Each definition gets this Scope and the ParametersHolder it. GwSale and
            // GwPaymentPlan use the Scope to fetch GwJsonDecorator instances, so those decorators
            // must be resolvable when this GsonBuilder is first built.
            gsonHashMap[GwSale::class.java] = GwSaleAdapterApplierDefinition.gwSaleAdapterApplier(this, it)
            gsonHashMap[GwPaymentPlan::class.java] = GwPaymentPlanAdapterApplierDefinition.gwPaymentPlanAdapterApplier(this, it)
            gsonHashMap[GwBillingInfo::class.java] = GwBillingInfoAdapterApplierDefinition.gwBillingInfoAdapterApplier(this, it)
            gsonHashMap[Taxes.BreakDown::class.java] = TaxesBreakDownAdapterApplierDefinition.taxesBreakDownAdapterApplier(this, it)
            gsonHashMap[GwAmount.Tip::class.java] = GwAmountTipAdapterApplierDefinition.gwAmountTipAdapterApplier(this, it)
            gsonHashMap[Tax::class.java] = TaxAdapterApplierDefinition.taxAdapterApplier(this, it)
            gsonHashMap[GwCancel::class.java] = GwCancelAdapterApplierDefinition.gwCancelAdapterApplier(this, it)
            gsonHashMap[GwCancelResponse::class.java] = GwCancelResponseAdapterApplierDefinition.gwCancelResponseAdapterApplier(this, it)
            gsonHashMap[GwCardHolderAuthenticationMethod::class.java] = GwCardHolderAuthenticationMethodAdapterApplierDefinition.gwCardHolderAuthenticationMethodAdapterApplier(this, it)
            gsonHashMap[GwCardInfo::class.java] = GwCardInfoAdapterApplierDefinition.gwCardInfoAdapterApplier(this, it)
            gsonHashMap[GwSensitiveDataItem::class.java] = GwSensitiveDataItemAdapterApplierDefinition.gwSensitiveDataItemAdapterApplier(this, it)


            // The List<GwSensitiveDataItem> deserializer relies on the anonymous TypeToken keeping
            // the nullable generic type. The per-class map is applied last, via applyAdapters.
            GsonBuilder()
                .registerTypeAdapter(
                    object : TypeToken<List<GwSensitiveDataItem>?>() {}.type, ListGwSensitiveDataItemDeserializer())
                .disableInnerClassSerialization()
                .registerTypeAdapter(Date::class.java, DateSerializer.instance)
                .registerTypeAdapter(
                    PaymentMethod::class.java,
                    ServiceCallAdapters.PMSerialize()
                )
                .registerTypeAdapter(
                    Date::class.java,
                    ServiceCallAdapters.DateDeserialize()
                )
                .registerTypeAdapter(
                    ServiceHandler.Result::class.java,
                    ServiceCallAdapters.ServiceHandlerResultDeserialize()
                )
                .applyAdapters(gsonAdapters = gsonHashMap)
        }

        single {
            GwIOC(mock = false)
        }

        // Both arguments are resolved by type from Koin on first request.
        single<ServiceGenerator> { GwServiceGenerator(get(), get()) }
        // The three GwClient singletons are separate instances told apart only by qualifier, so a
        // caller needs the right qualifier to get the intended one.
        single<GwClient> (qualifier = gwClientQualifier) { GwClient(get(), apiConfiguration.enviromentData) }
        // This one is the same as the others except for the two extra true arguments.
        single<GwClient> (qualifier = gwSingleAmountClientQualifier) { GwClient(get(), apiConfiguration.enviromentData, true, true) }
        // bind also exposes this same instance as GwSingleInstanceBindableClient.
        single<GwClient> (qualifier = gwSingleclientQualifier) { GwClient(get(), apiConfiguration.enviromentData) }
            .bind(GwSingleInstanceBindableClient::class)
    }
}
