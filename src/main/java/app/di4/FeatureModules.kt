package app.di4

import com.ixvaza.cashout.automatic.di.AutoCashOutModuleProvider
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.di.PaymentWithQRCodeModuleProvider
import com.ixvaza.featureCashIn.di.CashInModuleProvider
import com.ixvaza.featureServicespayment.di.ServicesPaymentModuleProvider
import gson.adapters.TypeAdapterRegistration
import org.koin.core.module.Module
import serialization.TypeRegistry

/**
 * The feature modules that AppModules loads with the others, their Gson adapters, and the features
 * that load their own modules once Koin holds the rest.
 */
object FeatureModules {

    val modules: List<Module>
        get() = TypeRegistry.getModules()

    val providers: List<TypeAdapterRegistration>
        get() = TypeRegistry.getAdapters()

    /**
     * Each provider calls loadKoinModules, so this runs only after AppModules has loaded its list.
     */
    fun initModuleProviders() {
        CashInModuleProvider.init()
        AutoCashOutModuleProvider.init()
        PaymentWithQRCodeModuleProvider.init()
        ServicesPaymentModuleProvider.init()
    }
}
