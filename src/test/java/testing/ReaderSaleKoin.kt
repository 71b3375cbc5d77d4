package testing

import android.content.Context
import android.location.Location
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.cps.logger.Logger
import com.ixvaza.features.utils.permissions.di.repositoryModule
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.payments.withpos.di.TransactionWithPosModuleProvider
import com.ixvaza.platformservices.location.LocationProvider
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import java.lang.reflect.Proxy

/**
 * Starts Koin with the modules of a sale through a reader (TransactionWithPosModuleProvider) and what
 * the app gives them from its other modules: a silent log, the default transaction configuration
 * without the client's DNI, no location and no analytics; [extra] adds a test's own definitions.
 */
fun startReaderSaleKoin(context: Context, extra: Module = module {}) {
    val logs = LogContextFactory(object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    })
    val configuration = AppConfiguration.Builder().apply {
        transactionConfiguration = TransactionConfiguration.Builder().build()
        hasClientDNIInput = false
    }.build()
    val location = Proxy.newProxyInstance(LocationProvider::class.java.classLoader, arrayOf(LocationProvider::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        if (method.name == "getLocation") (args[0] as (Location?) -> Unit)(null)
        null
    } as LocationProvider
    val analytics = object : AnalyticsLogger {
        override fun logEvent(event: com.ixvaza.core.analytics.analytics_public.events.Event) {}
    }
    startKoin {
        androidContext(context)
        modules(TransactionWithPosModuleProvider.getModules() + repositoryModule + module {
            single { logs }
            single { configuration }
            single { location }
            single<AnalyticsLogger> { analytics }
        } + extra)
    }
}
