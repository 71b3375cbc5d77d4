/*
 * Shows a success screen after a card is linked, with one button that continues to the payment
 * wallet. Its navigation arguments carry the login data, sale cart, facturator and config. On
 * click, those arguments are forwarded unchanged to the wallet destination, except that the config
 * is narrowed to QrTransactionalWalletConfig. Back presses do nothing on this screen.
 */
package checkout.ralmeVik.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.databinding.RalmeVikLinkCardSuccessTransactionalFragmentBinding
import com.model.ixvaza.model.QrTransactionalWalletConfig
import app.navigation2.CardLinkTransactionalSuccessDirections
import app.navigation2.RalmeVikCardLinkTransactionalSuccessFragmentArgs
import navigation.BackPressListener

class RalmeVikCardLinkTransactionalSuccessFragment : Fragment(), BackPressListener {

    private lateinit var viewBinding: RalmeVikLinkCardSuccessTransactionalFragmentBinding
    /**
     * Despite its name, this holds the navigation arguments and is not a view model.
     */
    private val viewModel : RalmeVikCardLinkTransactionalSuccessFragmentArgs by navArgs()

    private fun setupClickListener() {
        viewBinding.button.setOnClickListener {
           navigateNext()
        }
    }

    private fun initViews() {
        setupClickListener()
    }

    private fun navigateNext() {
        // This cast requires ralmeVikConfig to be a QrTransactionalWalletConfig; any other config
        // type throws a ClassCastException here.
        val action = CardLinkTransactionalSuccessDirections.actionCardLinkTransactionalSuccessToPaymentWallet(
            viewModel.loginData, viewModel.saleCart, viewModel.facturator, viewModel.ralmeVikConfig as QrTransactionalWalletConfig

        )
        findNavController().navigate(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RalmeVikLinkCardSuccessTransactionalFragmentBinding.inflate(
            inflater, container, false
        )
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    /**
     * RalmeVikActivity delegates back and up presses here without calling its own default. Leaving
     * this empty therefore keeps the user on this screen until the button is pressed.
     */
    override fun onBackPressed() {

    }
}
