/*
 * Registers, in a Koin module, everything needed to build one ServiceGenerator: named header
 * interceptors, a token holder, a network logger, consumer interceptors, endpoint and
 * error-handling helpers, a response adapter factory and a long list of named Gson adapter
 * appliers. The ServiceGenerator single sits at the end and pulls these in by type. The two
 * constructor values are captured once and used only by the consumer-interceptor and
 * endpoint-provider definitions. Koin builds each entry lazily on first lookup, so declaration
 * order does not decide construction order.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.cps.apiclient.config.ConsumerInterceptors
import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.apiclient.core.HeaderInterceptor
import com.ixvaza.cps.apiclient.core.ServiceGenerator
import com.telvavel.ixvaza.logging.NetworkMessageLogger
import com.ixvaza.cps.apiclient.responseAdapter.NetworkErrorApiHandler
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponseAdapterFactory
import com.ixvaza.cps.model.endpoints.EndpointFactory
import com.ixvaza.cps.model.endpoints.EndpointValidator
import com.ixvaza.cps.utils.koin.gsonAdapterApplier
import com.ixvaza.payments.transaction.core.configuration.ApiConfiguration
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Being a (Module) -> Unit, an instance can be handed straight to Koin's module(moduleDeclaration
 * = ...), the same pattern ServiceModule uses.
 */
internal class ServiceGeneratorModuleDefinition(private val configuration: ApiConfiguration, private val interceptorsEnabled: Boolean) : (Module) -> Unit {

    /**
     * Runs the extension below with the given module as receiver, so every definition lands in
     * that module.
     */
    override fun invoke(koin: Module) {
        koin.defineServiceGenerators()
    }

    fun Module.defineServiceGenerators() {
        // Both header interceptors share the HeaderInterceptor type, so the qualifier is the only
        // thing that tells them apart; anything that needs one must ask for it by this exact name.
        single<HeaderInterceptor>(named("AUTH_HEADER_INTERCEPTOR"), definition = AuthorizationHeaderInterceptorFactory)

        single<HeaderInterceptor>(named("ANDROID_SDK_VERSION_HEADER_INTERCEPTOR"), definition = SdkVersionHeaderInterceptorFactory)

        // As a factory, Koin keeps no TokenHolder instance, and each lookup builds a fresh one.
        factory<TokenHolder>(definition = TokenHolderFactory)

        // A single, so everything that resolves NetworkMessageLogger in this container shares one
        // instance.
        single<NetworkMessageLogger>(definition = NetworkMessageLoggerFactory)

        // Both header interceptors are always added; interceptorsEnabled only adds the logging
        // interceptor last.
        single<ConsumerInterceptors>(definition = ConsumerInterceptorsFactory(configuration, interceptorsEnabled))

        // Each lookup gets a new provider, all built from the same configuration.
        factory<EndpointProvider>(definition = EndpointProviderFactory(configuration))

        // Factories here and below hand each consumer its own error handler, validator, endpoint
        // factory and response adapter factory, instead of sharing them.
        factory<NetworkErrorApiHandler>(definition = DefaultNetworkErrorApiHandlerFactory)

        factory<EndpointValidator>(definition = EndpointValidatorFactory)

        // The validator is resolved by type from the EndpointValidator factory above.
        factory<EndpointFactory>(definition = EndpointFactoryCreator)

        factory<NetworkResponseAdapterFactory>(definition = NetworkResponseAdapterFactoryProvider)

        // Each call passes a string name and an applier to gsonAdapterApplier. Every type is
        // listed separately, so supporting a new JSON model type means adding another line here.
        gsonAdapterApplier("GwSale", GwSaleAdapterApplierDefinition.gwSaleAdapterApplier)
        gsonAdapterApplier("GwPaymentPlan", GwPaymentPlanAdapterApplierDefinition.gwPaymentPlanAdapterApplier)
        gsonAdapterApplier("GwBillingInfo", GwBillingInfoAdapterApplierDefinition.gwBillingInfoAdapterApplier)
        gsonAdapterApplier("TaxesJsonAdapter", TaxesBreakDownAdapterApplierDefinition.taxesBreakDownAdapterApplier)
        gsonAdapterApplier("GwAmountTipJsonAdapter", GwAmountTipAdapterApplierDefinition.gwAmountTipAdapterApplier)
        gsonAdapterApplier("TaxJsonAdapter", TaxAdapterApplierDefinition.taxAdapterApplier)
        gsonAdapterApplier("GwCancel", GwCancelAdapterApplierDefinition.gwCancelAdapterApplier)
        gsonAdapterApplier("GwCancelResponse", GwCancelResponseAdapterApplierDefinition.gwCancelResponseAdapterApplier)
        gsonAdapterApplier("GwCardHolderAuthenticationMethod", GwCardHolderAuthenticationMethodAdapterApplierDefinition.gwCardHolderAuthenticationMethodAdapterApplier)
        gsonAdapterApplier("GwCardInfo", GwCardInfoAdapterApplierDefinition.gwCardInfoAdapterApplier)
        gsonAdapterApplier("GwSensitiveDataItem", GwSensitiveDataItemAdapterApplierDefinition.gwSensitiveDataItemAdapterApplier)
        // The three GwSensitiveDataScheme variants each get their own entry rather than one shared
        // entry.
        gsonAdapterApplier("GwSensitiveDataScheme.DUKPT", ServiceGeneratorModule_module_1_22)
        gsonAdapterApplier("GwSensitiveDataScheme.RSA_AES", ServiceGeneratorModule_module_1_23)
        gsonAdapterApplier("GwSensitiveDataScheme.TDES", ServiceGeneratorModule_module_1_24)
        gsonAdapterApplier("GwConfirmation", ServiceGeneratorModule_module_1_25)
        gsonAdapterApplier("GwContext", ServiceGeneratorModule_module_1_26)
        gsonAdapterApplier("GwEndUserInterface", ServiceGeneratorModule_module_1_27)
        gsonAdapterApplier("GwEntryMode", ServiceGeneratorModule_module_1_28)
        gsonAdapterApplier("GwPaymentMethod", ServiceGeneratorModule_module_1_29)
        gsonAdapterApplier("AccountTypeJsonAdapter", ServiceGeneratorModule_module_1_30)
        gsonAdapterApplier("GwReaderType", ServiceGeneratorModule_module_1_31)
        gsonAdapterApplier("GwRefund", ServiceGeneratorModule_module_1_32)
        gsonAdapterApplier("GwRefundResponse", ServiceGeneratorModule_module_1_33)
        gsonAdapterApplier("GwReversal", GwReversalAdapterApplier)
        gsonAdapterApplier("GwReversalResponse", GwReversalResponseAdapterApplier)
        gsonAdapterApplier("GwSaleResponse", GwSaleResponseAdapterApplier)
        gsonAdapterApplier("GwTerminalCapabilities", GwTerminalCapabilitiesAdapterApplier)
        gsonAdapterApplier("GwProcessError", GwProcessErrorAdapterApplier)
        gsonAdapterApplier("GwDeferredError", GwDeferredErrorAdapterApplier)
        gsonAdapterApplier("GwDevice", GwDeviceAdapterApplier)
        // Establishment, Address and Merchant each register separate deserializer and serializer
        // appliers, six entries in all. Changing one direction leaves the other unchanged.
        gsonAdapterApplier("GwEstablishmentDeserializer", GwEstablishmentDeserializerApplier)
        gsonAdapterApplier("GwEstablishmentSerializer", GwEstablishmentSerializerApplier)
        gsonAdapterApplier("GwAddressDeserializer", GwAddressDeserializerApplier)
        gsonAdapterApplier("GwAddressSerializer", GwAddressSerializerApplier)
        gsonAdapterApplier("GwMerchantDeserializer", GwMerchantDeserializerApplier)
        gsonAdapterApplier("GwMerchantSerializer", GwMerchantGsonAdapterApplierProvider)

        // Built from the endpoint provider, every GsonAdapterApplier above, the consumer
        // interceptors and the response adapter factory.
        single<ServiceGenerator>(definition = ServiceGeneratorFactory)
    }


}
