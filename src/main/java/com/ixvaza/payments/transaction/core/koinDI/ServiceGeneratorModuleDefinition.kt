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
import org.koin.core.module.dsl.new
import org.koin.core.qualifier.named

/**
 * Implements (Module) -> Unit so it can be passed as a module declaration; configuration and
 * interceptorsEnabled are captured by the definitions below.
 */
internal class ServiceGeneratorModuleDefinition(private val configuration: ApiConfiguration, private val interceptorsEnabled: Boolean) : (Module) -> Unit {

    override fun invoke(koin: Module) {
        koin.defineServiceGenerators()
    }

    fun Module.defineServiceGenerators() {
        // The two HeaderInterceptor singles share a type and differ only by qualifier, so these
        // names must match the lookups in the ConsumerInterceptors definition.
        single<HeaderInterceptor>(named("AUTH_HEADER_INTERCEPTOR")) {
            AuthorizationHeaderInterceptor(
                get<TokenHolder>()
            )
        }

        single<HeaderInterceptor>(named("ANDROID_SDK_VERSION_HEADER_INTERCEPTOR")) {
            SdkVersionHeaderInterceptor()
        }

        // A factory: every get<TokenHolder>() builds a new TokenHolderRegistry, while the auth
        // interceptor, being single, keeps the one it got when first created.
        factory<TokenHolder> {
            TokenHolderRegistry()
        }

        single<NetworkMessageLogger> {
            GPNetworkMessageLogger()
        }

        single {
            val authHeaderInterceptor = get<HeaderInterceptor>(named("AUTH_HEADER_INTERCEPTOR"))
            val versionHeaderInterceptor = get<HeaderInterceptor>(named("ANDROID_SDK_VERSION_HEADER_INTERCEPTOR"))
            // Both interceptors are always built and passed on; interceptorsEnabled is handed to
            // ConsumerInterceptors rather than deciding what gets registered.
            ConsumerInterceptors(authHeaderInterceptor, versionHeaderInterceptor, interceptorsEnabled)
        }

        factory<EndpointProvider> {
            // Each lookup gets a new registry, all built from the same configuration.
            EndpointProviderRegistry(configuration)
        }

        factory<NetworkErrorApiHandler> {
            DefaultNetworkErrorApiHandler()
        }

        factory<EndpointValidator> {
            EndpointValidatorRegistry()
        }

        // Both arguments are resolved by type from the EndpointValidator and EndpointProvider
        // factories above.
        factory {
            EndpointFactory(
                endpointValidator = get(), endpointProvider = get()
            )
        }

        factory {
            NetworkResponseAdapterFactory(get(), get())
        }

        // Each applier is registered under its own name; the names in this list are all distinct.
        gsonAdapterApplier("GwSale") { GwSaleAdapterApplier() }
        gsonAdapterApplier("GwPaymentPlan") { GwPaymentPlanAdapterApplier() }
        gsonAdapterApplier("GwBillingInfo") { GwBillingInfoAdapterApplier() }
        gsonAdapterApplier("TaxesJsonAdapter") { TaxesBreakDownAdapterApplier() }
        gsonAdapterApplier("GwAmountTipJsonAdapter") { GwAmountTipAdapterApplier() }
        gsonAdapterApplier("TaxJsonAdapter") { TaxAdapterApplier() }
        gsonAdapterApplier("GwCancel") { GwCancelAdapterApplier() }
        gsonAdapterApplier("GwCancelResponse") { GwCancelResponseAdapterApplier() }
        gsonAdapterApplier("GwCardHolderAuthenticationMethod") { GwCardHolderAuthenticationMethodAdapterApplier() }
        gsonAdapterApplier("GwCardInfo") { GwCardInfoAdapterApplier() }
        gsonAdapterApplier("GwSensitiveDataItem") { GwSensitiveDataItemAdapterApplier() }
        gsonAdapterApplier("GwSensitiveDataScheme.DUKPT") { GwSensitiveDataSchemeDukptAdapterApplier() }
        gsonAdapterApplier("GwSensitiveDataScheme.RSA_AES") { GwSensitiveDataSchemeRsaAesAdapterApplier() }
        gsonAdapterApplier("GwSensitiveDataScheme.TDES") { GwSensitiveDataSchemeTdesAdapterApplier() }
        gsonAdapterApplier("GwConfirmation") { GwConfirmationAdapterApplier() }
        gsonAdapterApplier("GwContext") { GwContextAdapterApplier() }
        gsonAdapterApplier("GwEndUserInterface") { GwEndUserInterfaceAdapterApplier() }
        gsonAdapterApplier("GwEntryMode") { GwEntryModeAdapterApplier() }
        gsonAdapterApplier("GwPaymentMethod") { GwPaymentMethodAdapterApplier() }
        gsonAdapterApplier("AccountTypeJsonAdapter") { AccountTypeAdapterApplier() }
        gsonAdapterApplier("GwReaderType") { GwReaderTypeAdapterApplier() }
        gsonAdapterApplier("GwRefund") { GwRefundAdapterApplier() }
        gsonAdapterApplier("GwRefundResponse") { GwRefundResponseAdapterApplier() }
        gsonAdapterApplier("GwReversal") { GwReversalAdapterApplier() }
        gsonAdapterApplier("GwReversalResponse") { GwReversalResponseAdapterApplier() }
        gsonAdapterApplier("GwSaleResponse") { GwSaleResponseAdapterApplier() }
        gsonAdapterApplier("GwTerminalCapabilities") { GwTerminalCapabilitiesAdapterApplier() }
        gsonAdapterApplier("GwProcessError") { GwProcessErrorAdapterApplier() }
        gsonAdapterApplier("GwDeferredError") { GwDeferredErrorAdapterApplier() }
        gsonAdapterApplier("GwDevice") { GwDeviceAdapterApplier() }
        gsonAdapterApplier("GwEstablishmentDeserializer") { GwEstablishmentDeserializerAdapterApplier() }
        gsonAdapterApplier("GwEstablishmentSerializer") { GwEstablishmentSerializerAdapterApplier() }
        gsonAdapterApplier("GwAddressDeserializer") { GwAddressDeserializerAdapterApplier() }
        gsonAdapterApplier("GwAddressSerializer") { GwAddressSerializerAdapterApplier() }
        gsonAdapterApplier("GwMerchantDeserializer") { GwMerchantDeserializerAdapterApplier() }
        gsonAdapterApplier("GwMerchantSerializer") { GwMerchantSerializerAdapterApplier() }

        single<ServiceGenerator> {
            // Koin's new() resolves every constructor parameter with get(), so a parameter added
            // to ServiceGeneratorRegistry needs a matching definition in a loaded module.
            new(::ServiceGeneratorRegistry)
        }
    }


}
