package app.di4

import app.cards.CardsViewModel
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import dalmera.DalmeRaViewModel
import jalvono.viewmodel.JalvoNoViewModel
import velnelor.VelneLorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.cards.viewmodel.CardsViewModel as CardStartingViewModel
import cards.CardsViewModel as DeliveryStatusViewModel

/**
 * The view models of the account's screens (balance, pending and settled movements, the prepaid cards
 * list, their start and their delivery status, a service paid from the account). Each lookup builds a new view model; the screens'
 * view model stores keep one per owner.
 */
object AccountModule {

    val module = module {
        viewModel { DalmeRaViewModel.create(get(), get()) }

        // The movement's id comes later, with setMovementId.
        viewModel { VelneLorViewModel.create(get(), get()) }

        viewModel { CardsViewModel.create(get()) }

        // The delivery status step shows only when the prepaid card configuration has it.
        viewModel {
            CardStartingViewModel.create(
                get(),
                get<AppConfiguration>().walletConfiguration.prepaidCardConfiguration.hasPrepaidCardDeliveryStatus
            )
        }

        viewModel { DeliveryStatusViewModel.create(get(), get(), get<AppConfiguration>().supportInfo) }

        // The caller passes the paid operation with parametersOf(operation).
        viewModel { (operation: SuccessfulServiceOperationPayment) ->
            JalvoNoViewModel.create(get(), get(), operation)
        }
    }
}
