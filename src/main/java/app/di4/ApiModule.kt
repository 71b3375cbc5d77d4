/*
 * Builds a Koin module that wires the networking layer: an error handler and response adapter
 * factory, a host provider that takes a host type as a parameter, two ServiceGenerator singletons,
 * and one shared list of registrations that each pair a Gson TypeToken type with a serializer or
 * deserializer. Factories build a new object on every lookup. Singles are built lazily, once per
 * Koin container, on their first lookup. The registration list merges the built-in entries with
 * the lists passed to createModule, a named platform list and every TypeAdapterRegistration bound
 * anywhere else. So all of those definitions must be loaded before the list is first requested.
 */
package app.di4

import app.account.Account
import app.account.AccountMovement
import app.account.Card
import app.account.PendingMovement
import gson.adapters.TypeAdapterRegistration
import app.payment.method.PaymentMethod2 as AfterCardPaymentMethod
import android.location.Location
import attestation.Nonce
import billing.BillStatusWrapper
import billing.PointOfSale
import app.payment3.CompanyAccountBalance
import app.deposit.Deposit
import deposit.DepositAccount
import app.error.model.RemoteError2
import financing2.FinancingCostPlan
import financing2.Installment2
import model.TaxSettingsRepository
import app.party.FiscalHolder
import app.party.FiscalId
import app.party.PartyRef
import app.payment.tlv.PaymentResult
import app.payment.PaymentMethod2
import com.model.ixvaza.model.MaterialProduct
import products.ProductsWithTaxes
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingPackageDetails
import walletpay.MoneyOperationState
import walletpay.ServiceOperationPaymentResponse
import walletpay.ServiceSelection
import app.withdrawal.MinoNorData

import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.telvavel.ixvaza.deserializers.AccountApiUserDeserializer
import com.telvavel.ixvaza.deserializers.AddressDeserializer
import com.telvavel.ixvaza.deserializers.BankAccountResponseDeserializers
import com.telvavel.ixvaza.deserializers.BillStatusDeserializer
import com.telvavel.ixvaza.deserializers.BillToPayDeserializer
import com.telvavel.ixvaza.deserializers.CardDeserializer
import com.telvavel.ixvaza.deserializers.CardListDeserializer
import com.telvavel.ixvaza.deserializers.CardReaderSettingsDeserializer
import com.telvavel.ixvaza.deserializers.CardlessConfirmationDeserializer
import com.telvavel.ixvaza.deserializers.ChargeOptionDeserializer
import com.telvavel.ixvaza.deserializers.CompaniesDeserializer
import com.telvavel.ixvaza.deserializers.CompaniesErrorDeserializer
import com.telvavel.ixvaza.deserializers.CompanyAccountBalanceDeserializer
import com.telvavel.ixvaza.deserializers.CompanySuccessPaymentDeserializer
import com.telvavel.ixvaza.deserializers.CountryListDeserializer
import com.telvavel.ixvaza.deserializers.DepositDeserializer
import com.telvavel.ixvaza.deserializers.DepositListDeserializer
import com.telvavel.ixvaza.deserializers.FinancingCostPlansDeserializer
import com.telvavel.ixvaza.deserializers.MinoNorDataDeserializer
import com.telvavel.ixvaza.deserializers.InstallmentDeserializer
import com.telvavel.ixvaza.deserializers.LocationElementDeserializer
import com.telvavel.ixvaza.deserializers.LocationElementListDeserializer
import com.telvavel.ixvaza.deserializers.MaterialAfterCardPaymentMethodListDeserializer
import com.telvavel.ixvaza.deserializers.MaterialBeforeCardPaymentMethodListDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCategoryDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCategoryHashMapDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCurrencyDeserializer
import com.telvavel.ixvaza.deserializers.MaterialProductDeserializer
import com.telvavel.ixvaza.deserializers.MaterialProductListDeserializer
import com.telvavel.ixvaza.deserializers.MaterialUserCapabilitiesDeserializer
import com.telvavel.ixvaza.deserializers.NonceDeserializer
import com.telvavel.ixvaza.deserializers.PaymentButtonDeserializer
import com.telvavel.ixvaza.deserializers.PaymentButtonServiceErrorDeserializer
import com.telvavel.ixvaza.deserializers.PaymentPlansListDeserializer
import com.telvavel.ixvaza.deserializers.PointOfSaleListDeserializer
import com.telvavel.ixvaza.deserializers.QrSettingsDataDeserializer
import com.telvavel.ixvaza.deserializers.QrTransactionalDataDeserializer
import com.telvavel.ixvaza.deserializers.RemoteErrorDeserializer
import com.telvavel.ixvaza.deserializers.RoleListDeserializer
import com.telvavel.ixvaza.deserializers.SdkResponseDeserializer
import com.telvavel.ixvaza.deserializers.ServiceOperationPaymentResponseDeserializer
import com.telvavel.ixvaza.deserializers.ServicesListDeserializer
import com.telvavel.ixvaza.deserializers.ShareableLinkDeserializer
import com.telvavel.ixvaza.deserializers.StaffDeserializer
import com.telvavel.ixvaza.deserializers.StaffListDeserializer
import com.telvavel.ixvaza.deserializers.StaffUserListDeserializer
import com.telvavel.ixvaza.deserializers.SubsidiaryIdentificationDeserializer
import com.telvavel.ixvaza.deserializers.SubsidiaryIdentificationListDeserializer
import com.telvavel.ixvaza.deserializers.SubsidiaryImageDeserializer
import com.telvavel.ixvaza.deserializers.TaxesSettingsDeserializer
import com.telvavel.ixvaza.deserializers.TaxDeserializer
import com.telvavel.ixvaza.deserializers.TrackingPackageDeserializer
import com.telvavel.ixvaza.deserializers.TrackingPackageDetailsDeserializer
import com.telvavel.ixvaza.deserializers.TransactionKeyDeserializer
import com.telvavel.ixvaza.deserializers.TransactionPaymentResultSuccessDeserializer
import com.telvavel.ixvaza.deserializers.GarlaNorDataDeserializer
import com.telvavel.ixvaza.deserializers.v2.AccountBalanceDeserializer
import com.telvavel.ixvaza.deserializers.v2.AccountDeserializer
import com.telvavel.ixvaza.deserializers.v2.AccountMovementDeserializer
import com.telvavel.ixvaza.deserializers.v2.AccountMovementPageDeserializer
import com.telvavel.ixvaza.deserializers.v2.MovementAmountDeserializer
import com.telvavel.ixvaza.deserializers.v2.PendingMovementDeserializer
import com.telvavel.ixvaza.deserializers.v2.PendingMovementListDeserializer
import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.Amount
import com.telvavel.ixvaza.model.CardPinChange
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.telvavel.ixvaza.model.SdkResponse
import com.telvavel.ixvaza.model.ShareableLink
import com.telvavel.ixvaza.model.SubsidiaryImage
import com.telvavel.ixvaza.responseAdapter.NetworkErrorApiHandler
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import com.telvavel.ixvaza.serializers.AccountApiUserSerializer
import com.telvavel.ixvaza.serializers.AddressSerializer
import com.telvavel.ixvaza.serializers.AmountSerializer
import com.telvavel.ixvaza.serializers.BankAccountSerializer
import com.telvavel.ixvaza.serializers.BillToPaySerializer
import com.telvavel.ixvaza.serializers.CardPinChangeSerializer
import com.telvavel.ixvaza.serializers.CardReportStateSerializer
import com.telvavel.ixvaza.serializers.CardStateSerializer
import com.telvavel.ixvaza.serializers.ChargeOptionSerializer
import com.telvavel.ixvaza.serializers.DepositAccountSerializer
import com.telvavel.ixvaza.serializers.FiscalIdSerializer
import com.telvavel.ixvaza.serializers.LocationSerializer
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback
import com.ixvaza.featureTermsAndConditions.api.deserializer.TermsAndConditionsDeserializer
import com.ixvaza.featureTermsAndConditions.api.deserializer.TermsAndConditionsInformationDeserializer
import com.ixvaza.model.Discount
import com.ixvaza.model.FeedbackMessage
import com.ixvaza.model.HistoryOperation
import com.ixvaza.model.Installment
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.ixvaza.utils.httpClient.deserializers.DiscountDeserializer
import com.ixvaza.utils.httpClient.deserializers.DiscountsDeserializer
import com.ixvaza.utils.httpClient.deserializers.FeedbackMessageDeserializer
import com.ixvaza.utils.httpClient.deserializers.FeedbackMessageListDeserializer
import com.ixvaza.utils.httpClient.deserializers.HistoryDeserializer
import com.ixvaza.utils.httpClient.deserializers.HistoryOperationDeserializer
import com.ixvaza.utils.httpClient.deserializers.InstallmentsDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialDiscountDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialDiscountListDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialFeedbackDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialFeedbackListDeserializer
import com.ixvaza.utils.httpClient.deserializers.SummaryDeserializer
import com.ixvaza.view.HistorySummary
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.ChipBinConfig
import com.model.ixvaza.model.Country
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.PaymentButton2
import com.model.ixvaza.model.QrSettingsData
import com.model.ixvaza.model.QrTransactionalData
import com.model.ixvaza.model.Account as StaffUser
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.Tax2
import com.model.ixvaza.model.TransactionKey
import com.model.ixvaza.model.User2
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan

import okhttp3.Authenticator

import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Holds no state of its own. Each createModule call returns a new Module whose definition lambdas
 * capture the given argument, so two calls give two independent modules with the same definitions.
 */
object ApiModule {
    /**
     * The outer list may be empty, and so may any inner list; each inner list is appended whole
     * and in its given order when the registration list is first built. Example: passing [[a, b],
     * [c]] adds a, b, c in that order after the built-in entries.
     */
    fun createModule(deserializers: List<List<TypeAdapterRegistration>>): Module = module {
        // The cast makes Koin infer the definition type as NetworkErrorApiHandler, not the
        // concrete class, so lookups by the interface type succeed, which the adapter factory
        // below relies on. Its single constructor argument is resolved by type on each creation,
        // because this is a factory.
        factory {
            DefaultNetworkErrorApiHandler(get()) as NetworkErrorApiHandler
        }
        // Each lookup gives a new factory instance built from a new error handler and the
        // qualified string key below. If the qualifier name here and the one on the string single
        // differ by even one character, resolution fails at creation time.
        factory {
            NetworkResponseAdapterFactory(get<NetworkErrorApiHandler>(), get<String>(named("INJECTED_STATUS_CODE_KEY")))
        }
        // A caller must supply exactly one HostsType through parametersOf, or destructuring the
        // parameters fails. The same value is forwarded unchanged to the EditableHostProvider
        // lookup, so what a HostProvider request returns depends wholly on that definition for the
        // given type. Both service generators below request with HostsType.Application in this
        // way.
        factory<HostProvider> { (type: HostsType) ->
            get<EditableHostProvider> { parametersOf(type) }
        }
        // The value is held once per container and is read only through the qualifier, since an
        // unqualified String lookup would not match it. It is the second argument of
        // NetworkResponseAdapterFactory.
        single(named("INJECTED_STATUS_CODE_KEY")) { "com.trasactionSdk.STATUS_CODE" }

        // One shared instance: the registration list hands this same object to the account
        // balance, account movement and pending movement deserializers. All three therefore parse
        // amounts with one configuration, taken from the single dependency resolved when this is
        // first built.
        single {
            MovementAmountDeserializer(get())
        }

        // The builder is created, used once for build() and then dropped, so only the resulting
        // generator is kept. The cast binds the definition to ServiceGenerator with no qualifier,
        // so a plain get<ServiceGenerator>() returns this instance. The named variant below needs
        // its qualifier to be chosen. Apart from the host lookup, the four arguments are resolved
        // by type.
        single {
            ServiceGeneratorBuilder(
                    get { parametersOf(HostsType.Application) },
                    get(),
                    get(),
                    get(),
                    get()
            ).build() as ServiceGenerator
        }

        // Same construction as the default generator with two differences: the third argument
        // comes from the AUTH_INTERCEPTORS_WITHOUT_AUTHENTICATION qualifier, not an unqualified
        // lookup, and the authenticator is OkHttp's Authenticator.NONE. With NONE a challenge
        // response such as a 401 is returned to the caller unchanged, and no retry with new
        // credentials happens. It is only reachable by requesting this qualifier.
        single(named("AUTH_SERVICE_GENERATOR_WITHOUT_AUTHENTICATOR")) {

            ServiceGeneratorBuilder(
                    get { parametersOf(HostsType.Application) },
                    get(),
                    get(named("AUTH_INTERCEPTORS_WITHOUT_AUTHENTICATION")),
                    Authenticator.NONE,
                    get()
            ).build() as ServiceGenerator
        }

        // Built once, on the first lookup of List<TypeAdapterRegistration>, and every get() inside
        // runs at that moment, so the AppConfiguration, MovementAmountDeserializer and other
        // dependencies must already be resolvable then. The currency exponent is read from the
        // configuration a single time during this build, and two entries obtain the tax repository
        // through TaxSettingsRepository.getInstance() rather than from Koin. Because the list is a
        // single, later lookups reuse these adapter instances rather than creating new ones.
        single<List<TypeAdapterRegistration>> {
            // Each TypeToken subclass keeps its full generic type, so ArrayList<Card>, Card and
            // List<Company> are all distinct keys. Some types appear twice: Address and
            // AccountApiUser each have a deserializer entry and a serializer entry.
            // MoneyOperationState.Amount2 is registered with a serializer, while
            // ArrayList<MoneyOperationState.Amount2> uses a deserializer. Nothing here removes
            // duplicates, so the list passes every entry on in this order.
            val defaultDeserializers = arrayListOf(
                    TypeAdapterRegistration(object : TypeToken<ArrayList<PointOfSale>>() {}.type, PointOfSaleListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ProductsWithTaxes>() {}.type, MaterialProductListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<LinkedHashMap<String, Category>>() {}.type, MaterialCategoryHashMapDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<AfterCardPaymentMethod>>() {}.type, MaterialAfterCardPaymentMethodListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<PaymentMethod2>>() {}.type, MaterialBeforeCardPaymentMethodListDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<PagedResponse<Deposit>>() {}.type, DepositListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<List<Company>>() {}.type, CompaniesDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<BillToPay>>() {}.type, BillToPayDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<PaymentMethodPlan>>() {}.type, PaymentPlansListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<StaffUser>>() {}.type, StaffUserListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<Country>>() {}.type, CountryListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<PagedResponse<AccountMovement>>() {}.type, AccountMovementPageDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<PendingMovement>>() {}.type, PendingMovementListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<Card>>() {}.type, CardListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<FinancingCostPlan>>() {}.type, FinancingCostPlansDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Installment2>() {}.type, InstallmentDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<ServiceSelection>>() {}.type, ServicesListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<MoneyOperationState.Amount2>>() {}.type, ChargeOptionDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<Address.LocationElement>>() {}.type, LocationElementListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<TaxConfiguration>() {}.type, TaxesSettingsDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<BillStatusWrapper>() {}.type, BillStatusDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<MaterialCurrency>() {}.type, MaterialCurrencyDeserializer(get<AppConfiguration>().transactionConfiguration.exponent)),
                    TypeAdapterRegistration(object : TypeToken<MinoNorData>() {}.type, MinoNorDataDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<UserCapabilities2>() {}.type, MaterialUserCapabilitiesDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<MaterialProduct>() {}.type, MaterialProductDeserializer(get(), TaxSettingsRepository.getInstance())),
                    TypeAdapterRegistration(object : TypeToken<Tax2>() {}.type, TaxDeserializer(TaxSettingsRepository.getInstance())),
                    TypeAdapterRegistration(object : TypeToken<Category>() {}.type, MaterialCategoryDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<BillToPay>() {}.type, BillToPaySerializer(get())),
                    TypeAdapterRegistration(object : TypeToken<Location>() {}.type, LocationSerializer()),
                    TypeAdapterRegistration(object : TypeToken<GarlaNorData>() {}.type, GarlaNorDataDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<CompanySuccessPayment>() {}.type, CompanySuccessPaymentDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<CompanyAccountBalance>() {}.type, CompanyAccountBalanceDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<CardlessConfirmation>() {}.type, CardlessConfirmationDeserializer(get())),
                    TypeAdapterRegistration(object : TypeToken<QrTransactionalData>() {}.type, QrTransactionalDataDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<QrSettingsData>() {}.type, QrSettingsDataDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ShareableLink>() {}.type, ShareableLinkDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<SubsidiaryImage>() {}.type, SubsidiaryImageDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Account>() {}.type, AccountDeserializer(AccountBalanceDeserializer(get<MovementAmountDeserializer>()))),
                    TypeAdapterRegistration(object : TypeToken<AccountMovement>() {}.type, AccountMovementDeserializer(get<MovementAmountDeserializer>())),
                    TypeAdapterRegistration(object : TypeToken<PendingMovement>() {}.type, PendingMovementDeserializer(get<MovementAmountDeserializer>())),
                    TypeAdapterRegistration(object : TypeToken<DepositAccount>() {}.type, DepositAccountSerializer()),
                    TypeAdapterRegistration(object : TypeToken<PartyRef>() {}.type, BankAccountSerializer()),
                    TypeAdapterRegistration(object : TypeToken<FiscalId>() {}.type, FiscalIdSerializer()),
                    TypeAdapterRegistration(object : TypeToken<Amount>() {}.type, AmountSerializer()),
                    TypeAdapterRegistration(object : TypeToken<Deposit>() {}.type, DepositDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Card>() {}.type, CardDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Card.CardState>() {}.type, CardStateSerializer()),
                    TypeAdapterRegistration(object : TypeToken<Card.CardReportReason>() {}.type, CardReportStateSerializer()),
                    TypeAdapterRegistration(object : TypeToken<PaymentButton2>() {}.type, PaymentButtonDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<PaymentButtonServiceError>() {}.type, PaymentButtonServiceErrorDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<CardPinChange>() {}.type, CardPinChangeSerializer()),
                    TypeAdapterRegistration(object : TypeToken<Address>() {}.type, AddressDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Address>() {}.type, AddressSerializer()),
                    TypeAdapterRegistration(object : TypeToken<PaymentResult>() {}.type, TransactionPaymentResultSuccessDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<TransactionKey>() {}.type, TransactionKeyDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Nonce>() {}.type, NonceDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ServiceOperationPaymentResponse>() {}.type, ServiceOperationPaymentResponseDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<MoneyOperationState.Amount2>() {}.type, ChargeOptionSerializer()),
                    TypeAdapterRegistration(object : TypeToken<AccountApiUser>() {}.type, AccountApiUserDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<AccountApiUser>() {}.type, AccountApiUserSerializer()),
                    TypeAdapterRegistration(object : TypeToken<RemoteError2>() {}.type, RemoteErrorDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<TermsAndConditions>() {}.type, TermsAndConditionsDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<TermsAndConditionsList>() {}.type, TermsAndConditionsInformationDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<TrackingPackage>() {}.type, TrackingPackageDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<TrackingPackageDetails>() {}.type, TrackingPackageDetailsDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ChipBinConfig>() {}.type, CardReaderSettingsDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Address.LocationElement>() {}.type, LocationElementDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<CompaniesRemoteError>() {}.type, CompaniesErrorDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<FiscalHolder>() {}.type, BankAccountResponseDeserializers()),
                    TypeAdapterRegistration(object : TypeToken<SdkResponse>() {}.type, SdkResponseDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<HashMap<String, Discount>>() {}.type, DiscountsDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<Discount>() {}.type, DiscountDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<LinkedHashMap<String, HistoryOperation>>() {}.type, HistoryDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<Installment>>() {}.type, InstallmentsDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<HistorySummary>() {}.type, SummaryDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<HistoryOperation>() {}.type, HistoryOperationDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<MaterialFeedback>>() {}.type, MaterialFeedbackListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<MaterialFeedback>() {}.type, MaterialFeedbackDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<FeedbackMessage>>() {}.type, FeedbackMessageListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<FeedbackMessage>() {}.type, FeedbackMessageDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<MaterialDiscount>() {}.type, MaterialDiscountDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<HashMap<String, MaterialDiscount>>() {}.type, MaterialDiscountListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<User2>>() {}.type, StaffListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<User2>() {}.type, StaffDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<IdentifiedName>() {}.type, SubsidiaryIdentificationDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<IdentifiedName>>() {}.type, SubsidiaryIdentificationListDeserializer()),
                    TypeAdapterRegistration(object : TypeToken<ArrayList<ItemDescriptor>>() {}.type, RoleListDeserializer())
            )
            // Built-in adapters first, then the caller's, the platform ones and any bound elsewhere.
            deserializers.forEach { d -> defaultDeserializers += d }
            // The platform list is looked up under the PLATFORM_DESERIALIZERS qualifier while the
            // registration list is being built. If no definition with that name is loaded at that
            // time, resolution throws and the whole list fails to build. An empty platform list is
            // allowed and adds nothing.
            get<List<TypeAdapterRegistration>>(named("PLATFORM_DESERIALIZERS")).forEach { defaultDeserializers.add(it) }
            // getAll returns every loaded definition whose declared or bound type is
            // TypeAdapterRegistration. This list is declared as a List, not as a
            // TypeAdapterRegistration, so it never collects itself and cannot recurse. When
            // nothing is bound to that type, getAll returns an empty list and this step adds
            // nothing.
            getAll<TypeAdapterRegistration>().forEach { defaultDeserializers.add(it) }
            // The mutable ArrayList is returned under the read-only List type, and every lookup
            // gets this same instance. Example: with caller lists [[a, b], [c]], platform list [p]
            // and one separately bound registration r, the result is all built-in entries in
            // source order, then a, b, c, p, r.
            defaultDeserializers
        }
    }
}
