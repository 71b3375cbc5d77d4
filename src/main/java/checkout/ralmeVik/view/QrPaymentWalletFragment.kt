/*
 * Shows a QR wallet payment screen inside RalmeVikActivity and turns the view model's LiveData
 * streams into dialogs, navigation and activity exits. A Koin-provided RalmeVikViewModel, built
 * from the navigation arguments, is bound to the inflated layout, and onCreateView wires every
 * observer before onViewCreated sets up the toolbar and the cancel button. When qrState delivers a
 * session, the fragment watches that session's paymentData and, once the QR code is paid out, may
 * play a card brand animation before asking the view model to confirm the payment. Back presses,
 * the toolbar up arrow and most dialog buttons go through the view model, and the fragment reacts
 * to its go-back, close, success and wallet-info events.
 */
package checkout.ralmeVik.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navigation.BackPressListener
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.QrPaymentViewBinding
import com.ixvaza.payments.transaction.model.CardBrand
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.dialogs.genericAlert.buttons
import com.ixvaza.view.dialogs.genericAlert.content
import com.ixvaza.view.dialogs.genericAlert.title
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.google.android.material.appbar.MaterialToolbar
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialLoginData
import app.navigation2.PaymentNavigator
import app.navigation2.QrPaymentWalletFragmentArgs
import app.navigation2.RalmeVikDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qrpayment.QrCodeState
import qrpayment.QrPaymentData
import qrpayment.QrPaymentOutcome
import qrpayment.QrPaymentSession
import app.ralmevik.RalmeVikViewModel
import app.state.ViewModelError

internal class QrPaymentWalletFragment : Fragment(), BackPressListener {

    /**
     * Created lazily on first access, so the navigation arguments are read then; Koin receives
     * them positionally as login data, sale cart, facturator and the config type, and that order
     * has to match the view model's constructor.
     */
    private val viewModel: RalmeVikViewModel by viewModel {
        parametersOf(args.loginData, args.saleCart, args.facturator, args.ralmeVikConfig.type)
    }

    /**
     * Assigned in onCreateView; every method that touches the layout runs after that and would
     * throw if called earlier.
     */
    private lateinit var viewBinding: QrPaymentViewBinding

    private val args by navArgs<QrPaymentWalletFragmentArgs>()

    private val appConfiguration: AppConfiguration by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Captured once and handed to observeViewModel, where the success navigation uses it.
        val loginData = args.loginData

        viewBinding = QrPaymentViewBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets data-binding expressions on the view model update while
        // the fragment is active.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel

        observeViewModel(loginData)

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen or app logs the screen again.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupCancelButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the toolbar's up arrow, which setupToolbar enables; it is handled exactly
        // like the system back press.
        return if (android.R.id.home == item.itemId) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun getToolbar(): Toolbar {

        // The double bang makes a layout without the included toolbar fail here with a
        // NullPointerException.
        val toolbar: MaterialToolbar = viewBinding.toolbar!!.toolbar

        toolbar.setTitleCentered(true)
        toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTextStyle)

        return toolbar
    }

    private fun showCancelDialog(view: View) {

        // Only the negative button carries a listener, which ends the activity as a failure for
        // the current login; the positive button just closes the dialog and leaves the payment
        // running.
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT).apply {
            title(getString(R.string.dialog_cancel_qr_payment_title))
            content(getString(R.string.dialog_cancel_qr_payment_message))
            buttons {
                button {
                    text = getString(R.string.dialog_cancel_qr_payment_positive_text)
                    style = GenericAlertDialog.ButtonStyle.NORMAL
                }
                button {
                    text = getString(R.string.dialog_cancel_qr_payment_negative_text)
                    style = GenericAlertDialog.ButtonStyle.DISMISS
                    listener = {
                        PaymentNavigator.finishWithFailure(
                            requireActivity(),
                            args.loginData
                        )
                    }
                }
            }
        }.build(requireContext()).show()
    }

    override fun onBackPressed() {
        // Back is handled by the view model instead of popping the navigation stack; the screen
        // itself only moves when one of the events observed in observeViewModel fires.
        viewModel.requestGoBack()
    }

    private fun setupCancelButton() {
        viewBinding.cancelText.setOnClickListener {
            showCancelDialog(it)
        }
    }

    private fun openLoginScreen() {
        PaymentNavigator.finishWithResult(requireActivity(), args.loginData)
    }

    private fun startPayment() {
        PaymentNavigator.finishAndOpenSaleCheckout(
            requireActivity(),
            args.loginData,
            args.saleCart,
            args.facturator
        )
    }

    private fun setupToolbar() {

        // Without this flag the fragment would not receive onOptionsItemSelected for the up arrow.
        setHasOptionsMenu(true)

        // The host activity must be an AppCompatActivity or this cast throws; the title is set
        // after setSupportActionBar because supportActionBar only refers to this toolbar from then
        // on.
        with(activity as AppCompatActivity) {
            setSupportActionBar(getToolbar())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setTitle(R.string.qr_wallet_payment_title)
        }
    }

    private fun observeViewModel(loginData: MaterialLoginData) {

        viewModel.readOnlyPageState.observeAsData(viewLifecycleOwner) {
            when (it.type) {
                QrPaymentOutcome.Approved -> showErrorDialog(it)
                // A declined outcome shows the server message when present, otherwise the generic
                // QR error subtitle, and dismissing resets the page state for that outcome type.
                QrPaymentOutcome.Declined -> {
                    val content = it.message ?: getString(R.string.qr_errorSubTitle)
                    showWarningDialog(content, R.string.error) {
                        viewModel.resetPageState(it.type)
                    }
                }
                else -> Unit
            }
        }

        viewModel.goBackEvent.observe(viewLifecycleOwner) {
            // The go-back event ends this activity and opens the sale checkout with the same
            // login, cart and facturator.
            startPayment()
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            openLoginScreen()
        }

        viewModel.qrState.observe(viewLifecycleOwner) {
            // Null sessions are ignored; each non-null emission registers another observer on that
            // session's paymentData, tied to the view lifecycle.
            it?.let { session -> observeRalmeVikData(session) }
        }

        // Success navigation forwards all four original arguments plus the data carried by the
        // event to the success screen.
        viewModel.paymentSuccessEvent.observe(viewLifecycleOwner) { qrSuccessData ->

            findNavController().navigate(
                RalmeVikDirections.actionPaymentWalletToSuccessFragment(
                    loginData,
                    args.saleCart,
                    args.facturator,
                    args.ralmeVikConfig,
                    qrSuccessData
                )
            )
        }

        viewModel.readOnlyPaymentInfo.observeAsEvent(viewLifecycleOwner) {
            // Opens the accepted-wallets screen with the URL and title supplied by the view model.
            val action = RalmeVikDirections.actionQrPaymentToAcceptedWallets(it.url, it.screenTitle)
            findNavController().navigate(
                action
            )
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            toggleLoadingPopUp(loading)
        }
    }

    private fun toggleLoadingPopUp(enabled: Boolean?) {
        // A null value is treated like false, so the popup is hidden; the cast requires the host
        // to be RalmeVikActivity.
        if (enabled == true) {
            (activity as RalmeVikActivity).showLoadingPopUp()
        } else {
            (activity as RalmeVikActivity).hideLoadingPopUp()
        }
    }

    private fun observeRalmeVikData(qrPaymentData: QrPaymentSession) {

        qrPaymentData.paymentData.observe(viewLifecycleOwner) { paymentData ->
            onPaymentStatus(qrPaymentData, paymentData)
        }
    }

    private fun onPaymentStatus(
        qrPaymentData: QrPaymentSession,
        paymentData: QrPaymentData,
    ) {
        when (paymentData.qrCodeState) {
            // An expired code reports an error without a transaction id, while a failed one passes
            // the session's transaction id.
            QrCodeState.EXPIRED -> viewModel.showError(null)
            QrCodeState.ERROR -> viewModel.showError(qrPaymentData.transactionId)

            QrCodeState.PAID_OUT -> {
                // The animation runs only when both the payment and the app configuration allow
                // branding; if the layout has no animation view, the safe call skips the block and
                // nothing else happens for this state.
                if (paymentData.showBranding && appConfiguration.hasQrBrandingEnabled) {
                    viewBinding.viewCardBrandAnimation?.run {
                        visibility = View.VISIBLE
                        showAnimation(requireContext(), CardBrand(paymentData.brand)) {
                            // Confirmation waits until the animation's completion callback.
                            loadQrCode(qrPaymentData)
                        }
                    }
                } else {
                    loadQrCode(qrPaymentData)
                }
            }

            else -> { /* Do Nothing */
            }
        }
    }

    private fun loadQrCode(qrPaymentData: QrPaymentSession) {
        // Confirms with the session id and transaction id of the session that delivered the
        // paid-out state.
        viewModel.confirmPayment(
            qrPaymentData.id,
            qrPaymentData.transactionId
        )
    }

    private fun showErrorDialog(error: ViewModelError<QrPaymentOutcome>) {
        // Offers three exits: scanning again resets the page state for this outcome type, another
        // payment method follows the same path as back, and cancelling asks the view model to
        // close.
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING).apply {
            title(getString(R.string.qr_errorTitle))
            content(getString(R.string.qr_errorSubTitle))
            buttons {
                button {
                    text = getString(R.string.qr_scanAgain)
                    style = GenericAlertDialog.ButtonStyle.NORMAL
                    listener = { viewModel.resetPageState(error.type) }
                }
                button {
                    text = getString(R.string.qr_use_another_payment_method)
                    style = GenericAlertDialog.ButtonStyle.DISMISS
                    listener = { viewModel.requestGoBack() }
                }
                button {
                    text = getString(R.string.qr_cancel_payment)
                    style = GenericAlertDialog.ButtonStyle.DISMISS
                    listener = { viewModel.requestClose() }
                }
            }
        }.build(requireContext()).show()
    }

    companion object
}
