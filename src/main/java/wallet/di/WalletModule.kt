package wallet.di

import app.delivery.CardDetailsViewModel
import app.delivery.DeliveryAddressViewModel
import app.deposit.transfer.TransferViewModel
import app.finish.FinishViewModel
import app.location4.CardActionViewModel
import app.location4.LocationFormViewModel
import app.tracking.model.TrackingCode
import delivery.cards.CardDeliveryViewModel
import tracking.TrackingCodeViewModel
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import main.view.home.account.transfer.model.TransferState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import payments.servicepay.ServicePaymentViewModel
import app.payments.CompanyPaymentViewModel
import wallet.home.WalletViewModel

/**
 * The account's money screens' view models (services payment, withdraw success, card address and
 * PIN, new card request success) that no feature module declares.
 */
object WalletModule {

    val module = module {
        // The caller passes the dispatcher, the service and the account to pay with parametersOf,
        // in this order; the biometrics resolver is bound to the caller's dispatcher.
        viewModel { (dispatcher: ContextDispatcher, serviceId: ServiceId, accountId: AccountId) ->
            ServicePaymentViewModel.create(
                get(),
                get(),
                serviceId,
                accountId,
                get<BiometricsResolver> { parametersOf(dispatcher) },
                get<AppConfiguration>().biometric2FAConfig
            )
        }

        // The withdraw success screen passes the confirmed transfer with parametersOf(transferState).
        viewModel { (transferState: TransferState) -> TransferViewModel.create(get(), transferState) }
    
        viewModel { FinishViewModel.create(get()) }
    
        // The card reprint address form.
        viewModel { LocationFormViewModel.create(get()) }

        // The address sheet passes the state it shares with its parent with parametersOf(shared).
        viewModel { (shared: CardDetailsViewModel) -> DeliveryAddressViewModel.create(get(), shared) }

        // The new card's address sheet passes the state it shares with its parent, the same way.
        viewModel { (shared: CardDetailsViewModel) -> CardDeliveryViewModel.create(shared, get()) }

        // The delivery's tracking passes its tracking code.
        viewModel { (trackingCode: TrackingCode) -> TrackingCodeViewModel.create(trackingCode, get()) }

        // The account service behind the account screen takes the scope bound without a qualifier
        // (app.di4.AppModules2), which no other module declares.
        single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

        // The account screen: balance, movements and the wallet's features.
        viewModel { WalletViewModel.create(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // The recharges and services activation that the account's services wait for (428).
        viewModel { CompanyPaymentViewModel.create(get()) }

        // The card's details: the card id and the details view model it shares, with parametersOf.
        viewModel { (cardId: String, shared: CardDetailsViewModel) -> CardActionViewModel.create(get(), get(), get(), cardId, shared) }
    }
}
