/*
 * Builds the Koin dependency graph for the payments transaction core from a debug flag and a
 * logger supplied by the caller. Most bindings are factories, so each lookup creates a new
 * instance, while the phone store and both log context factories are singles shared by the
 * container. The transaction processor factory is built from the gateway sale, refund and cancel
 * services and then wrapped by every registered decorator. Reader configuration bundle lookup is
 * wired from the directory, file, zip, name validation and Gson deserializer bindings declared
 * here, and bindings that use androidContext need the Koin app started with an Android context.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.config.Environment
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.cps.others.io.DirectoryProvider
import com.ixvaza.cps.others.io.FileNameValidator
import com.ixvaza.cps.others.io.FileValidator
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.cps.others.io.ZipFileHandler
import com.ixvaza.cps.utils.PhoneStore
import com.ixvaza.cps.utils.coroutines.AndroidDispatcherProvider
import com.ixvaza.cps.utils.coroutines.DispatcherProvider
import com.ixvaza.payments.transaction.core.BuildConfig
import com.ixvaza.payments.transaction.core.configuration.Compilation
import com.ixvaza.payments.transaction.core.processor.TransactionProcessorFactoryImpl
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionDataHandler
import com.ixvaza.payments.transaction.core.service.GatewayCancelService
import com.ixvaza.payments.transaction.core.service.GatewayRefundService
import com.ixvaza.payments.transaction.core.service.GatewaySaleService
import com.ixvaza.payments.transaction.core.transaction.converter.PaymentsMoneyConverter
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactory
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactoryDecorator
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.configuration.deserializer.ConfigurationBundleDeserializer
import com.ixvaza.reader.configuration.deserializer.ConfigurationBundleGsonDeserializer
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerServiceFactory
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefixFactory
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object PaymentsKoinModule {

    /**
     * The returned module is rebuilt on every call, so isDebug and logger are fixed into the
     * definitions at that point.
     */
    fun module(
        isDebug: Boolean,
        logger: Logger,
    ) = module {
        single { PhoneStore }
        factory { androidContext().resources }
        // Money formatting is fixed to the Spanish, Argentina locale whatever the device locale
        // is.
        factory<MoneyConverter> { PaymentsMoneyConverter(Locale("es", "AR")) }
        factory<DispatcherProvider> { AndroidDispatcherProvider() }
        factory { Compilation("15.6.11-txSDK") }
        // Outside release builds, any lookup of Environment throws IllegalStateException, which
        // also fails every definition that depends on it.
        factory { if (BuildConfig.IS_RELEASE) Environment.PROD else error("Environment not defined") }
        factory { GatewayTransactionDataHandler() }
        factory<TransactionProcessorFactory> {
            // getAll returns an empty list when no decorators are registered, and the plain
            // gateway-backed factory is then returned unwrapped.
            val decorators = getAll<TransactionProcessorFactoryDecorator>()
            var transactionProcessorFactory: TransactionProcessorFactory = TransactionProcessorFactoryImpl(
                mSaleService = get<GatewaySaleService>(),
                mRefundService = get<GatewayRefundService>(),
                mCancelService = get<GatewayCancelService>(),
                transactionDataHandler = get<GatewayTransactionDataHandler>()
            )
            // Each decorator wraps the factory built so far
            decorators.forEach { decorator ->
                decorator.init(transactionProcessorFactory)
                // After this step the decorator itself becomes the inner factory for the next
                // decorator, so the last one in the list is the outermost layer.
                transactionProcessorFactory = decorator
            }
            transactionProcessorFactory
        }
        // Sensitive data is masked unless isDebug is true, for both log context factories.
        single { LogContextFactory(logger = logger, maskSensitiveData = !isDebug) }
        // The network logging interceptor takes the other logger package's factory.
        single { com.ixvaza.logger.context.LogContextFactory(logger = logger, maskSensitiveData = !isDebug) }
        // Each injection gets a separate scope on the Default dispatcher, and this module never
        // cancels it.
        factory { CoroutineScope(Dispatchers.Default) }
        // The three get() calls are resolved by the types of the constructor's parameters.
        factory { BluetoothScannerServiceFactory(androidContext(), get(), get(), get()) }
        factory { BluetoothDeviceFilterPrefixFactory() }
        factory {
            FileWrapperFactory(androidContext())
        }
        factory {
            DirectoryProvider(androidContext())
        }
        factory<FileNameValidator> {
            FileValidator()
        }
        factory<ConfigurationBundleDeserializer> {
            ConfigurationBundleGsonDeserializer()
        }
        factory {
            ZipFileHandler()
        }
        factory {
            // The deserializer passed as configurationBundleSerializer is the Gson binding, and
            // fileNameValidator resolves to FileValidator.
            ReaderConfigurationBundleFinder(
                directoryProvider = get(),
                fileWrapperFactory = get(),
                configurationBundleSerializer = get(),
                zipFileHandler = get(),
                fileNameValidator = get()
            )
        }
    }
}
