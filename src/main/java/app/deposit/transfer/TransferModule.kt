package app.deposit.transfer

import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import wallet.AccountState

/**
 * The withdraw sheet's view model, which no feature module declares.
 */
object TransferModule {

    val module = module {
        // WalletWithdrawBottomSheet passes its dispatcher and where the money goes with
        // parametersOf(dispatcher, accountState), in this order; the biometrics resolver is bound
        // to that dispatcher.
        viewModel { (dispatcher: ContextDispatcher, transferMode: AccountState) ->
            TransferViewModel2.create(
                get(),
                get(),
                get(),
                transferMode,
                get<BiometricsResolver> { parametersOf(dispatcher) },
                get<AppConfiguration>().biometric2FAConfig
            )
        }
    }
}
