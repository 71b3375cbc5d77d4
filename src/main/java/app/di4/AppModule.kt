/*
 * Declares the Koin module that wires the app's shared objects: singletons are built once on first
 * request, and factories are built anew on each request. Two interceptor chains are assembled from
 * named definitions registered elsewhere, one with the auth header interceptor and one without,
 * and both add logging only outside production. Several factories take runtime parameters from the
 * caller and choose an implementation from them, such as the host provider by hosts type and the
 * signature presenter by transaction kind. Definitions resolve their constructor arguments with
 * get() by type or by qualifier, so every type they need must be registered in the loaded modules
 * before first use.
 */
package app.di4

import android.content.Context
import android.content.res.Resources
import checkout.sendReceipt.SendReceiptMVP
import checkout.sendReceipt.SendReceiptPresenter
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.HeaderInterceptor
import com.telvavel.ixvaza.core.sse.SSEInterceptor
import com.telvavel.ixvaza.core.sse.SingleMessageSSEListener
import com.telvavel.ixvaza.interceptors.TimeoutInterceptor
import com.telvavel.ixvaza.logging.LoggingInterceptor
import com.ixvaza.attestation.AttestationHandler
import com.ixvaza.attestationPublic.AttestationDecider
import com.ixvaza.attestationPublic.listeners.FailedLocalAttestationListener
import com.ixvaza.attestationPublic.listeners.FailedRemoteAttestationListener
import com.ixvaza.config.AppHosts
import com.ixvaza.config.PasswordRecoveryHosts
import com.ixvaza.config.PaymentsSDKHosts
import com.ixvaza.config.RegisterHosts
import com.ixvaza.core.security.integrityverifier.rootbeer.SecureServiceRootbeer
import com.ixvaza.core.security.integrityverifier.service.SecureService
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.EndpointValidator
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.Environment
import com.ixvaza.network.host.HostFactory
import com.ixvaza.network.host.HostsType
import com.ixvaza.others.io.FileWrapperFactory
import com.ixvaza.repository.cloudMessaging.CloudMessagingIndigitallConfig
import com.model.ixvaza.checkout.TransactionData
import com.model.ixvaza.model.MaterialLoginData
import com.services.ixvaza.core.SessionExpirer
import components.ContextComponent
import app.location5.AndroidLocationChecker
import app.location5.LocationServicesChecker
import lookup.CurrencyProvider
import app.markers.EmptyMarkerImpl
import app.markers.MarkerInterface
import app.nfc.NfcChecker
import model.DefaultCurrencyProvider
import model.DefaultMoneyConverter
import money.MoneyConverter2
import rounding.MoneyRounder
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import app.prefs.PreferencesFacade
import app.receipt.ReceiptDataForSuccessTransaction
import app.session.AppSessionExpirer
import signature.MaterialSignatureContract
import signature.MaterialSignatureViewData
import signature.SignaturePaymentPresenter
import signature.SignatureRefundPresenter

val appModule = module {
    // One handler instance is registered under its own type and, through binds, also under the
    // decider and both failure-listener interfaces, so requesting any of these types returns the
    // same object. The two lazy arguments are resolved only when the handler first reads them, not
    // when it is constructed.
    single {
        AttestationHandler(
            androidContext(),
            lazy { get() },
            lazy { get() },
            get()
        )
    } binds arrayOf(
        AttestationDecider::class,
        FailedLocalAttestationListener::class,
        FailedRemoteAttestationListener::class
    )

    single {
        CloudMessagingIndigitallConfig(
            "",
            "",
            ""
        )
    }

    single<SecureService> {
        SecureServiceRootbeer(androidContext())
    }

    // Both interceptor chains below take this one shared SSE interceptor, so any state it holds is
    // common to both chains.
    single { SSEInterceptor(SingleMessageSSEListener(get())) }

    // Unqualified chain. Unlike the named chain below, it includes the AUTH_HEADER_INTERCEPTOR
    // entry. Interceptors are appended in this order: timeout, SSE, auth header, device info, then
    // attestation.
    single {
        ConsumerInterceptors(mutableListOf<Interceptor>().apply {
            add(TimeoutInterceptor())
            add(get<SSEInterceptor>())
            add(get<HeaderInterceptor>(named("AUTH_HEADER_INTERCEPTOR")))
            add(get<HeaderInterceptor>(named("DEVICE_INFO_INTERCEPTOR")))
            // Appends each attestation interceptor after the header ones, keeping the list's
            // order. An empty list adds nothing.
            get<List<Interceptor>>(named("ATTESTATION_INTERCEPTORS")).forEach(::add)

            // Network logging only outside production
            if (get<Environment>() != Environment.PROD) {
                add(LoggingInterceptor(get(), get<LogContextFactory>()))
                get<List<Interceptor>>(named("FLIPPER_INTERCEPTOR"))
                    .forEach(::add)
            }
        })
    }

    // Resolved only through this qualifier. The chain matches the default one except that the
    // AUTH_HEADER_INTERCEPTOR entry is left out.
    single(named("AUTH_INTERCEPTORS_WITHOUT_AUTHENTICATION")) {
        ConsumerInterceptors(mutableListOf<Interceptor>().apply {
            add(TimeoutInterceptor())
            add(get<SSEInterceptor>())
            add(get<HeaderInterceptor>(named("DEVICE_INFO_INTERCEPTOR")))
            get<List<Interceptor>>(named("ATTESTATION_INTERCEPTORS")).forEach(::add)

            // Network logging only outside production
            if (get<Environment>() != Environment.PROD) {
                add(LoggingInterceptor(get(), get<LogContextFactory>()))
                get<List<Interceptor>>(named("FLIPPER_INTERCEPTOR"))
                    .forEach(::add)
            }
        })
    }

    // Wraps the existing helper object from PreferencesFacade. It is read once, on first request,
    // and that same reference is returned on every later request.
    single<PreferencesFacade.PreferencesHelper> {
        PreferencesFacade.helper
    }

    factory<MarkerInterface> { EmptyMarkerImpl() }

    factory<EndpointValidator> { URLUtilEndpointValidator() }

    factory { HostFactory(get()) }

    // The caller passes the hosts type as a parameter. For example, get {
    // parametersOf(HostsType.Register) } yields a provider over RegisterHosts. The branches differ
    // only in the hosts object, and any other HostsType throws when the provider is resolved.
    factory<EditableHostProvider> { (hostsType: HostsType) ->
        when (hostsType) {
            HostsType.Application -> EditableHostProvider(
                AppHosts(get()),
                get(),
                get(),
                androidContext()
            )

            HostsType.Register -> EditableHostProvider(
                RegisterHosts(get()),
                get(),
                get(),
                androidContext()
            )

            HostsType.PaymentSdk ->
                EditableHostProvider(
                    PaymentsSDKHosts(get()),
                    get(),
                    get(),
                    androidContext()
                )

            HostsType.PasswordRecovery ->
                EditableHostProvider(
                    PasswordRecoveryHosts(get()),
                    get(),
                    get(),
                    androidContext()
                )

            else -> throw Exception("EditableHostProvider for $hostsType are not defined")
        }
    }

    // Arguments are resolved by type in constructor order. Only the sixth uses a qualifier: the
    // definition named mainScope.
    single<SessionExpirer> {
        AppSessionExpirer(
            get(),
            androidContext(),
            get(),
            get(),
            get(),
            get(named("mainScope")),
            get(),
            get(),
            get(),
        )
    }

    // Because this is a factory, each request reads the resources from the application context
    // again.
    factory<Resources> {
        androidContext().resources
    }

    factory<MoneyRounder> { MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT) }

    factory<MoneyConverter2> { DefaultMoneyConverter(false) }

    // Parameters are destructured by position, so the caller must pass view, login data, view data
    // and transaction data in that order. A transaction with isAnnulment or isRefund true gets the
    // refund presenter; for example, isRefund false with isAnnulment true still does. The payment
    // presenter is built only when both flags are false.
    factory<MaterialSignatureContract.Presenter> { (
                                                       view: MaterialSignatureContract.View,
                                                       loginData: MaterialLoginData,
                                                       viewData: MaterialSignatureViewData,
                                                       transactionData: TransactionData
                                                   ) ->
        if (transactionData.isAnnulment || transactionData.isRefund) {
            SignatureRefundPresenter(
                view,
                loginData,
                viewData,
                androidContext(),
                transactionData
            )
        } else {
            SignaturePaymentPresenter(
                view,
                loginData,
                viewData,
                androidContext(),
                transactionData
            )
        }
    }

    factory<LocationServicesChecker> { AndroidLocationChecker(androidContext()) }

    factory { NfcChecker(androidContext()) }

    // Unlike most definitions here, the context comes from the caller's parameters rather than
    // androidContext(). The four values must be passed in the listed order.
    factory<SendReceiptMVP.Presenter> { (
                                             context: Context,
                                             loginData: MaterialLoginData,
                                             view: SendReceiptMVP.View,
                                             receiptData: ReceiptDataForSuccessTransaction,
                                         ) ->
        SendReceiptPresenter(context, loginData, view, receiptData)
    }

    factory<CurrencyProvider> { DefaultCurrencyProvider.getInstance() }

    // The fully qualified name makes this a different type from the imported LogContextFactory, so
    // get<LogContextFactory>() in the chains above does not resolve to this singleton.
    single { com.ixvaza.cps.logger.context.LogContextFactory(get()) }

    factory { FileWrapperFactory(androidContext()) }

    // This fully qualified FileWrapperFactory is a distinct type from the imported one on the
    // previous definition, so both can be registered without clashing.
    factory { com.ixvaza.cps.others.io.FileWrapperFactory(androidContext()) }

    factory { ContextComponent(androidContext()) }
}
