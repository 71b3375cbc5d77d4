package app.viewmodel

import app.delivery.CardDetailsViewModel
import app.deposits2.DepositsViewModel
import app.login.viewmodel.LoginDataViewModel
import app.movement.PendingMovementViewModel
import app.payment.additionaldata.PaymentAdditionalDataViewModel
import app.payment.dni.PaymentAdditionalDataDniViewModel
import app.ralmevik.QrSettingsViewModel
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
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialLoginData
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import plandetail.PlanDetailViewModel
import settings.payment_terms.payment_terms_list.PaymentTermsListViewModel
import staff.ui.RolesViewModel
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

        viewModel { PaymentAdditionalDataDniViewModel.create(get()) }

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

        viewModel { CardActivationViewModel(get()) }

        // The caller passes the card id with parametersOf(cardId).
        viewModel { (cardId: String) -> PinRequestViewModel(cardId) }

        // The caller passes the role id with parametersOf(roleId).
        viewModel { (roleId: Int) -> RolesViewModel(get(), roleId) }

        viewModel { StaffListViewModel(get()) }

        viewModel { PaymentTermsListViewModel(get(), get(), androidContext().resources, get(), get()) }

        // The caller passes the payment method with parametersOf(paymentMethodPlan).
        viewModel { (plan: PaymentMethodPlan) -> PlanDetailViewModel(plan, get(), get()) }
    }
}
