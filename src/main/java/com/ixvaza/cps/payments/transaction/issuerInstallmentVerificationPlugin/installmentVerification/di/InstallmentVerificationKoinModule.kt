/*
 * Builds a Koin module that wires the installment verification plugin into dependency injection.
 * Two holders are shared singletons, each reachable through both a getter and a setter contract,
 * so the parts of the flow that write a value and the parts that read it share one object. The
 * service interface is created once by a ServiceGenerator resolved from the container, and a
 * repository wrapping it is built fresh on every request. Named JSON decorators for sales and
 * payment plans, a processor factory decorator that receives the caller's callback, and a set of
 * named Gson adapter appliers complete the wiring.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.di

import com.ixvaza.cps.apiclient.core.ServiceGenerator
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.InstallmentVerificationCallback
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.GetReferenceNumberContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.InstallmentPaymentPlanSetterContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.SetReferenceNumberContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters.GwInstallmentJsonAdapter
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters.GwInstallmentPromotionJsonAdapter
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters.GwInstallmentSaleJsonAdapter
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters.GwInstallmentVerificationJsonAdapter
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters.GwVerificationResponseJsonAdapter
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters.InstallmentVerificationJsonAdapter
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators.GwPaymentPlanJsonAdapterDecorator
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators.GwSaleJsonAdapterDecorator
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators.TransactionProcessorInstallmentChilePluginFactoryDecoratorImpl
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.holder.InstallmentPaymentHolder
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.holder.ReferenceNumberHolder
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwInstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwSalesInstallment
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPromotion
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerificationResponse
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.Installments
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentInterface
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentPaymentPlanGetterContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentRepository
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentRepositoryApi
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.cps.utils.koin.gsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwJsonDecorator
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactoryDecorator
import com.google.gson.reflect.TypeToken
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

object InstallmentVerificationKoinModule {
    /**
     * Each call returns a new Module. The callback is captured by the definition closures, so
     * every processor decorator built from this module receives that same callback object.
     */
    fun getModule(
        installmentCallback: InstallmentVerificationCallback
    ) = module {
        // single yields one ReferenceNumberHolder per Koin container, created on first request.
        // binds registers that same instance under both contracts, so code resolving either
        // contract gets the same object. The constructor argument is resolved by its declared
        // type.
        single {
            ReferenceNumberHolder(
                get()
            )
        } binds arrayOf(GetReferenceNumberContract::class, SetReferenceNumberContract::class)
        // Same sharing rule as above: the setter and getter contracts for the payment plan resolve
        // to one InstallmentPaymentHolder instance.
        single {
            InstallmentPaymentHolder(
                get()
            )
        } binds arrayOf(InstallmentPaymentPlanSetterContract::class, InstallmentPaymentPlanGetterContract::class)
        // A single, so the generated service is created once and reused. ServiceGenerator must be
        // defined in another loaded module, or resolution fails on first request.
        single<InstallmentInterface> {
            get<ServiceGenerator>().createService(
                InstallmentInterface::class.java
            )
        }
        // factory builds a new repository for each injection, but every one wraps the same
        // InstallmentInterface singleton.
        factory<InstallmentRepository> { InstallmentRepositoryApi(get()) }

        // The qualifier is required because Koin keys definitions on the raw class, and generic
        // arguments are erased at runtime. Without it, GwJsonDecorator<GwSale> and
        // GwJsonDecorator<GwPaymentPlan> would collide. Consumers must ask with
        // named("InstallmentGwSale").
        factory<GwJsonDecorator<GwSale>>(
            definition = {
                GwSaleJsonAdapterDecorator(
                    get(),
                    get(),
                )
            },
            qualifier = named("InstallmentGwSale"),
        )

        // Same erasure reason as the sale decorator; this one is found only under
        // named("InstallmentGwPaymentPlan").
        factory<GwJsonDecorator<GwPaymentPlan>>(
            definition = {
                GwPaymentPlanJsonAdapterDecorator(
                    get(),
                    get(),
                )
            },
            qualifier = named("InstallmentGwPaymentPlan"),
        )

        // Qualified by the implementation class, so it can coexist with other
        // TransactionProcessorFactoryDecorator definitions. Plain get() applies no qualifier, so
        // each of the six remaining constructor parameters must match an unqualified definition of
        // its type.
        factory<TransactionProcessorFactoryDecorator>(
            qualifier = TypeQualifier(TransactionProcessorInstallmentChilePluginFactoryDecoratorImpl::class),
            definition = {
                TransactionProcessorInstallmentChilePluginFactoryDecoratorImpl(
                    installmentCallback,
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        )

        // Each gsonAdapterApplier call passes a name and a lambda that builds a GsonAdapterApplier
        // pairing a runtime Type with its adapter. The anonymous TypeToken subclass is the usual
        // Gson way to capture that Type.
        gsonAdapterApplier("GwInstallmentVerificationResponse") {
            GsonAdapterApplier(
                object : TypeToken<InstallmentVerificationResponse>() {}.type,
                GwVerificationResponseJsonAdapter(),
            )
        }
        // The gateway-side verification model, kept distinct from the plain
        // InstallmentVerification entry at the end.
        gsonAdapterApplier("GwInstallmentVerification") {
            GsonAdapterApplier(
                object : TypeToken<GwInstallmentVerification>() {}.type,
                GwInstallmentVerificationJsonAdapter(),
            )
        }
        // The name follows the model class GwSalesInstallment, while the adapter is
        // GwInstallmentSaleJsonAdapter.
        gsonAdapterApplier("GwSalesInstallment") {
            GsonAdapterApplier(
                object : TypeToken<GwSalesInstallment>() {}.type,
                GwInstallmentSaleJsonAdapter(),
            )
        }
        // Installments is handled by GwInstallmentJsonAdapter.
        gsonAdapterApplier("Installments") {
            GsonAdapterApplier(
                object : TypeToken<Installments>() {}.type,
                GwInstallmentJsonAdapter(),
            )
        }
        // Promotions get their own adapter under the name InstallmentPromotion.
        gsonAdapterApplier("InstallmentPromotion") {
            GsonAdapterApplier(
                object : TypeToken<InstallmentPromotion>() {}.type,
                GwInstallmentPromotionJsonAdapter(),
            )
        }
        // The plain InstallmentVerification model uses InstallmentVerificationJsonAdapter rather
        // than the Gw adapter registered above.
        gsonAdapterApplier("InstallmentVerification") {
            GsonAdapterApplier(
                object : TypeToken<InstallmentVerification>() {}.type,
                InstallmentVerificationJsonAdapter(),
            )
        }
    }
}
