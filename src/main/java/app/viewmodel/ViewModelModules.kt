package app.viewmodel

import app.category.CategoryEditViewModel
import app.delivery.CardDetailsViewModel
import app.cardDetails.CardReportViewModel
import app.deposits2.DepositsViewModel
import app.login.viewmodel.LoginDataViewModel
import app.movement.PendingMovementViewModel
import app.payment.additionaldata.PaymentAdditionalDataViewModel
import debitaccount.DebitAccountAdditionalDataViewModel
import app.payment.dni.PaymentAdditionalDataDniViewModel
import app.ralmevik.QrSettingsViewModel
import app.ralmevik.QrPdfViewModel
import app.ralmevik.QrSuccessViewModel
import app.ralmevik.RalmeVikViewModel
import checkout.ralmeVik.model.QrSuccessData
import com.model.ixvaza.model.QrSettingsWalletConfig
import com.model.ixvaza.model.RalmeVikConfig
import app.payments.CompanySelectionViewModel
import app.payment3.PaymentCategory
import app.payments.GarlaNorSuccessViewModel
import app.payments.ShareReceiptViewModel
import app.config.ReceiptSharingConfiguration
import app.receipt2.ReceiptSharingAdapter
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.UserSession
import app.cardpin.PinRequestViewModel
import app.payment2.PaymentButtonViewModel
import app.sale.SaleResult
import app.transactiontype.AnnulmentViewModel
import app.transactiontype.BaseTransactionTypeViewModel
import app.transactiontype.PaymentViewModel
import app.transactiontype.RefundViewModel
import app.transactiontype.TransactionTypeSummaryViewModel
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialSaleCart
import org.koin.core.parameter.parametersOf
import wallet.state.WalletState
import cardactivation.CardActivationViewModel
import financing.installments.InstallmentsViewModel2
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialLoginData
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import plandetail.PlanDetailViewModel
import feedback.viewmodel.LoginFeedbackViewModel
import settings.payment_terms.payment_terms_list.PaymentTermsListViewModel
import staff.ui.RolesViewModel
import app.menu.MenuViewModel
import main.view.home2.HomeViewModel
import app.account2.AccountSelectionViewModel
import app.payments.AccountSelectionViewModel as CompanyAccountSelectionViewModel
import app.payments.AmountViewModel
import app.payments.BillPaymentViewModel
import app.payments.BillsViewModel
import app.payments.CardlessPaymentViewModel
import app.payments.CompanyDetailViewModel
import app.payments.GarlaNorActivationViewModel
import app.payments.PaymentSuccessViewModel
import app.payments.RechargePaymentViewModel
import app.cardpin.NewPinViewModel
import app.cardpin.OldPinViewModel
import app.cardpin.PinChangeViewModel
import app.ralmevik.OnboardingStepsViewModel
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.RechargeCompany
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.SubsidiaryAccount
import qrpayment.OnboardingConfig
import subsidiary.SubsidiaryAccountViewModel
import cvv.CvvInputViewModel
import android.content.res.Resources
import staff.ui.StaffFormViewModel
import staff.ui.StaffSubsidiariesViewModel
import com.model.ixvaza.model.IdentifiedName
import app.staff.list.StaffListViewModel
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import app.deposits2.LoginViewModel as DepositsLoginViewModel
import app.login2.LoginViewModel as SingleFragmentLoginViewModel
import app.onboarding.OnboardingViewModel2 as CardOnboardingViewModel
import app.onboarding2.OnboardingViewModel2 as PendingOnboardingViewModel

/**
 * The view models that screens take from Koin (`by viewModel()`, `by inject()`) and that no
 * feature module declares. Each lookup builds a new view model; the screens' view model stores
 * keep one per owner.
 */
object ViewModelModules {

    val module = module {
        viewModel { CardDetailsViewModel() }

        // The card report sheet passes the card with parametersOf(cardId).
        viewModel { (cardId: String) -> CardReportViewModel(cardId, get()) }

        // The caller passes the inventory id and its categories with parametersOf(inventoryId, categories).
        viewModel { (inventoryId: Int, categories: HashMap<String, Category>) -> CategoryEditViewModel(inventoryId, categories, get()) }

        // The caller passes the login data with parametersOf(loginData).
        viewModel { (loginData: MaterialLoginData) -> DepositsViewModel(get(), get(), loginData) }

        viewModel { DepositsLoginViewModel(get()) }

        viewModel { SingleFragmentLoginViewModel(get()) }

        viewModel { LoginDataViewModel(get(), get()) }

        // The caller passes skipOnboarding; the identity step is skipped when the prepaid card
        // configuration has no capability.
        viewModel { (skipOnboarding: Boolean) ->
            CardOnboardingViewModel.create(
                skipOnboarding,
                get<AppConfiguration>().walletConfiguration.prepaidCardConfiguration.hasCapability,
                get()
            )
        }

        viewModel { PendingOnboardingViewModel.create() }

        viewModel { PaymentAdditionalDataViewModel.create() }

        viewModel { DebitAccountAdditionalDataViewModel.create() }

        viewModel { PaymentAdditionalDataDniViewModel.create(get()) }

        // The CVV step passes the card's CVV length with parametersOf(cvvLength).
        viewModel { (cvvLength: Int) -> CvvInputViewModel.create(cvvLength, get()) }

        // The sale summary passes what it summarizes with parametersOf(saleResult): a sale, or a
        // history operation to annul or to refund.
        viewModel<BaseTransactionTypeViewModel> { (launchParams: SaleResult) ->
            val configuration = get<AppConfiguration>().transactionSummaryConfiguration
            when (launchParams) {
                is SaleResult.SaleSummary ->
                    TransactionTypeSummaryViewModel.create(get(), get(), launchParams, configuration, get())
                is SaleResult.OperationResult.HistoryLoaded ->
                    AnnulmentViewModel.create(get(), get { parametersOf(launchParams.operation) }, launchParams, configuration, get())
                is SaleResult.OperationResult.OperationWithAmount ->
                    RefundViewModel.create(get(), get { parametersOf(launchParams.operation) }, launchParams, configuration, get())
            }
        }

        // The card type selection passes the sale and the card types to offer.
        viewModel { (saleSummary: SaleResult.SaleSummary, paymentTypes: List<WalletState>) ->
            PaymentViewModel.create(get(), get(), saleSummary, get<AppConfiguration>().transactionSummaryConfiguration, paymentTypes, get())
        }

        // The payment link screen passes the cart and its facturator.
        viewModel { (saleCart: MaterialSaleCart, facturator: Facturator) ->
            PaymentButtonViewModel.create(saleCart, facturator, get(), get(), get())
        }

        viewModel { PendingMovementViewModel.create(get()) }

        viewModel { QrSettingsViewModel(get(), get()) }

        // The QR wallet payment passes the login data, cart, facturator and the wallet's kind.
        viewModel { (loginData: MaterialLoginData, saleCart: MaterialSaleCart, facturator: Facturator, kind: RalmeVikConfig.WalletKind) ->
            RalmeVikViewModel(get(), get(), get(), loginData, saleCart, facturator, kind, get<AppConfiguration>().hasPaymentConfirmationWithQR, get())
        }

        // The subsidiary's QR settings pass their wallet configuration.
        viewModel { (config: QrSettingsWalletConfig) -> QrPdfViewModel.create(androidContext(), config, get(), get(), get()) }

        viewModel { (qrData: QrSuccessData) -> QrSuccessViewModel(qrData) }

        // Each step of the QR onboarding passes its content.
        viewModel { (config: OnboardingConfig) -> OnboardingStepsViewModel(config) }

        // Recharges and services pass the chosen category.
        viewModel { (dataType: PaymentCategory) -> CompanySelectionViewModel.create(get(), dataType, get()) }

        // The steps of a company payment pass what their arguments carry, in this order: the
        // company's services, the account entry, the amount of a recharge and its confirmation, the
        // bills and the one paid, a payment without card, a transport card's activation and the
        // success's details.
        viewModel { (company: Company) -> CompanyDetailViewModel(company) }
        viewModel { (company: Company, serviceId: Int) -> CompanyAccountSelectionViewModel(get(), get(), company, serviceId) }
        viewModel { (currency: MaterialCurrency, company: RechargeCompany, cardData: GarlaNorData?) -> AmountViewModel(currency, company, cardData) }
        viewModel { (company: RechargeCompany, accountId: String, amount: MaterialMoney) ->
            RechargePaymentViewModel(get(), get(), get(), get(), company, accountId, amount)
        }
        viewModel { (company: Company, serviceId: Int, accountId: String) -> BillsViewModel.create(get(), company, serviceId, accountId) }
        viewModel { (company: Company, service: Service, bill: BillToPay, accountId: String) ->
            BillPaymentViewModel(get(), get(), get(), get(), company, service, bill, accountId)
        }
        viewModel { (company: Company, serviceId: Int, confirmation: CardlessConfirmation) ->
            CardlessPaymentViewModel.create(company, serviceId, confirmation, get(), get())
        }
        viewModel { (company: Company, cardData: GarlaNorData) -> GarlaNorActivationViewModel(get(), get(), company, cardData) }
        viewModel { (company: Company, payment: CompanySuccessPayment) -> PaymentSuccessViewModel(company, payment) }

        // A company payment's success summary; a transport card recharge also passes its card.
        viewModel<ShareReceiptViewModel> { (company: Company, payment: CompanySuccessPayment, user: UserSession, garlaNorData: GarlaNorData?) ->
            val adapter = ReceiptSharingAdapter(get<ReceiptSharingConfiguration>().successMethods)
            if (garlaNorData != null) {
                GarlaNorSuccessViewModel(androidContext(), get(), get(), company, payment, user, garlaNorData, adapter)
            } else {
                ShareReceiptViewModel(androidContext(), get(), get(), company, payment, user, adapter)
            }
        }

        viewModel { CardActivationViewModel(get()) }

        viewModel { InstallmentsViewModel2(get()) }

        // The caller passes the card id with parametersOf(cardId).
        viewModel { (cardId: String) -> PinRequestViewModel(cardId) }

        // The PIN screen passes whether the card gets its first PIN and the card id: a new PIN, else
        // a change of the old one.
        viewModel<PinChangeViewModel> { (isPinGeneration: Boolean, cardId: String) ->
            if (isPinGeneration) NewPinViewModel(get(), cardId) else OldPinViewModel(get(), cardId)
        }

        // The caller passes the role id with parametersOf(roleId).
        viewModel { (roleId: Int) -> RolesViewModel(get(), roleId) }

        viewModel { StaffListViewModel(get()) }

        // The staff form: no id creates a member. The caller passes the id with parametersOf.
        viewModel { (staffUserId: Int?) -> StaffFormViewModel.create(staffUserId, get()) }

        // The caller passes the chosen subsidiaries with parametersOf(subsidiaries).
        viewModel { (subsidiaries: List<IdentifiedName>) -> StaffSubsidiariesViewModel(get(), subsidiaries) }

        // The home's tabs, with the flags of the app configuration that decide where it goes.
        viewModel {
            val configuration = get<AppConfiguration>()
            HomeViewModel(
                get(), get(), get(), get(), get(), get(),
                hasMandatoryBiometrics = configuration.biometricConfiguration.hasMandatoryBiometrics,
                hasPrepaidCardOffering = configuration.hasPrepaidCardOffering,
                hasBalanceEnabledForAdminRole = configuration.walletConfiguration.hasBalanceEnabledForAdminRole,
                requiresCashOutToWork = configuration.walletConfiguration.requiresCashOutToWork,
                addDelayBeforeBiometrics = configuration.addDelayBeforeBiometrics,
            )
        }

        // The home's business tab.
        viewModel { MenuViewModel.create(get(), get(), get(), get()) }

        // The account type settings: the caller passes the login data and its resources.
        viewModel { (loginData: MaterialLoginData, resources: Resources) ->
            AccountSelectionViewModel.createViewModel(get(), get(), get(), get(), loginData, resources)
        }

        // The account's information: the caller passes the subsidiary's account.
        viewModel { (account: SubsidiaryAccount) -> SubsidiaryAccountViewModel(account) }

        // The staff member's detail: the caller passes the staff user id with parametersOf.
        viewModel { (staffUserId: Int) -> app.login.LoginViewModel(get(), get(), get(), staffUserId) }

        viewModel { PaymentTermsListViewModel(get(), get(), androidContext().resources, get(), get()) }

        // The caller passes the payment method with parametersOf(paymentMethodPlan).
        viewModel { (plan: PaymentMethodPlan) -> PlanDetailViewModel(plan, get(), get()) }

        viewModel { LoginFeedbackViewModel(get(), get()) }
    }
}
