/*
 * Acts as a routing step with no layout of its own: when it starts, it reads the wallet config
 * from its navigation arguments and navigates straight on. The config's category picks the
 * settings or the transactional branch, and in both branches a config that still needs setup goes
 * to onboarding. Otherwise settings go to subsidiary settings or its tutorial, depending on
 * whether files exist, and transactional goes to the payment wallet.
 */
package checkout.ralmeVik.view

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.model.ixvaza.model.QrSettingsWalletConfig
import com.model.ixvaza.model.QrTransactionalWalletConfig
import com.model.ixvaza.model.RalmeVikConfig
import app.navigation2.RalmeVikOnboardingFragmentArgs
import app.navigation2.StartingDirections

internal class RalmeVikStartingFragment : Fragment() {

    /**
     * Reuses the onboarding fragment's argument class, so this destination receives the same
     * login, cart, facturator and config arguments.
     */
    private val navArgs : RalmeVikOnboardingFragmentArgs by navArgs()

    /**
     * Navigation runs in onStart, so it happens each time the fragment starts, not only when it is
     * first created.
     */
    override fun onStart() {
        super.onStart()
        when (navArgs.ralmeVikConfig!!.category){
            RalmeVikConfig.WalletCategory.TRANSACTIONAL -> navigateToTransactional()
            RalmeVikConfig.WalletCategory.SETTINGS -> navigateToSettings()
        }
    }

    private fun navigateToSettings() {
        // A SETTINGS category must arrive with a QrSettingsWalletConfig, otherwise this cast
        // throws.
        val walletConfig = navArgs.ralmeVikConfig as QrSettingsWalletConfig
        // Order matters: a config that needs setup goes to onboarding even if it has files, and
        // only configs that are already set up are split by hasFiles.
        val navigateTo = when {
            walletConfig.needsSetup() -> StartingDirections.actionStartingToOnboarding(
                navArgs.loginData,
                navArgs.saleCart,
                navArgs.facturator,
                navArgs.ralmeVikConfig
            )
            walletConfig.hasFiles() -> StartingDirections.actionStartingToSubsidiarySettings(
                navArgs.loginData,
                navArgs.ralmeVikConfig as QrSettingsWalletConfig
            )
            else -> StartingDirections.actionStartingToSubsidiarySettingsTutorial(
                navArgs.loginData,
                navArgs.ralmeVikConfig as QrSettingsWalletConfig
            )
        }
        findNavController().navigate(navigateTo)
    }

    private fun navigateToTransactional() {
        val navigateTo = if (navArgs.ralmeVikConfig!!.needsSetup()) {
            StartingDirections.actionStartingToOnboarding(
                navArgs.loginData,
                navArgs.saleCart,
                navArgs.facturator,
                navArgs.ralmeVikConfig
            )
        } else {
            // Reached only once setup is done; here the cart and facturator must be non-null and
            // the config must be a QrTransactionalWalletConfig, or this branch throws.
            StartingDirections.actionStartingToPaymentWallet(
                navArgs.loginData,
                navArgs.saleCart!!,
                navArgs.facturator!!,
                navArgs.ralmeVikConfig as QrTransactionalWalletConfig
            )
        }
        findNavController().navigate(navigateTo)
    }
}
