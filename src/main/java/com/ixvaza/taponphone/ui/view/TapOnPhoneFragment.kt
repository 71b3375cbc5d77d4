/*
 * Runs the tap-on-phone payment screen. It builds a TapOnPhoneViewModel from the navigation's
 * operation request and an NFC adapter over the host activity, passes resume, pause and back
 * presses to it, and turns the view model's observable outputs into UI. Errors become toasts or
 * alert dialogs whose buttons report back through onErrorSolved. Card-flow requests open child
 * dialogs or fragments, and their callbacks report back through onCardFlowDialogShowed or
 * onCardFlowDialogCancelled. Approvals play a brand animation, then start a follow-up activity for
 * payments or finish with RESULT_OK for history operations, and request codes 1 and 2 route
 * results back through onActivityResult.
 */
package com.ixvaza.taponphone.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.legacy.IPaymentFlowManager
import com.ixvaza.legacy.paymentMethods.view.MaterialSelectPaymentOptionFragment
import com.ixvaza.payments.transaction.model.CardBrand
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapterAndroid
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.taponphone.databinding.TapOnPhoneFragmentLayoutBinding
import com.ixvaza.taponphone.ui.model.CardFlowDialog
import com.ixvaza.taponphone.ui.model.TapOnPhoneError
import com.ixvaza.taponphone.ui.model.TxApprovedDirection
import com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.IxvazaConstants
import com.ixvaza.taponphone.R
import ui.paymentinput.LastDigitsSelectionDialog
import app.payment.additionaldata.PaymentAdditionalDataFragment
import app.payment.method.PaymentMethod2
import fees.Installment2
import payment.PaymentFragmentType
import app.state.ViewModelError
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject

/**
 * Implements the three callback interfaces so the child dialogs and fragments opened for the card
 * flow can hand their results straight back to this fragment.
 */
class TapOnPhoneFragment : Fragment(),
    MaterialSelectPaymentOptionFragment.Callback,
    LastDigitsSelectionDialog.SelectionCallback,
    PaymentAdditionalDataFragment.PaymentAdditionalDataListener {

    /**
     * Resolved lazily through Koin, and only used to build the sale, annulment and refund screen
     * intents before this activity finishes.
     */
    private val paymentFlowManagerLazy: IPaymentFlowManager by inject(IPaymentFlowManager::class.java)

    private val navArgsLazy: TapOnPhoneFragmentArgs by navArgs()

    /**
     * Created on first access, which is in onCreateView. At that point requireActivity() must
     * succeed, because the NFC adapter is built over the host activity and passed in with the
     * operation request from the navigation arguments.
     */
    private val viewModelLazy: TapOnPhoneViewModel by viewModel<TapOnPhoneViewModel> {
        parametersOf(navArgs.operationRequest, createNfcAdapter())
    }

    /**
     * Assigned in onCreateView; any access before that throws, so observers and callbacks rely on
     * the view already existing.
     */
    private lateinit var viewBinding: TapOnPhoneFragmentLayoutBinding

    /**
     * Assigned in initViews; the loading observer uses it, so initViews must run before
     * observeViewModel.
     */
    private lateinit var loadingInterface: LoadingViewInterface

    private val paymentFlowManager get() = paymentFlowManagerLazy

    val viewModel get() = viewModelLazy

    private val navArgs get() = navArgsLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        this.viewBinding = TapOnPhoneFragmentLayoutBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets layout bindings to the view model refresh as its values
        // change; reading viewModel here is what first creates it.
        this.viewBinding.run {
            lifecycleOwner = this@TapOnPhoneFragment
            viewModel = this@TapOnPhoneFragment.viewModel
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the loading observer in observeViewModel calls loadingInterface, which
        // only exists after initViews.
        initViews()
        registerBackCallback()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are passed on as-is; any NFC start or stop is decided in the view
        // model.
        viewModel.onActivityResumed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onActivityPaused()
    }

    //region View
    private fun createNfcAdapter(): NfcAdapterAndroid {
        // Needs an attached activity, so this is only safe from the lazy view model factory once
        // the fragment is attached.
        return NfcAdapterAndroid(requireActivity())
    }

    private fun initViews() {
        loadingInterface = OverlayLoadingViewHelper(
            viewBinding.mainView,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )
    }
    //endregion

    //region ViewModel
    fun observeViewModel() {
        // Errors are observed as data, so every emitted value reaches handleTapOnPhoneError. The
        // other outputs marked as events drive one-off navigation and dialogs.
        viewModel.error.observeAsData(this) { viewModelError ->
            handleTapOnPhoneError(viewModelError)
        }
        // A payment request goes back to the sale screen, and a history request goes to the
        // annulment or refund screen. Both paths finish this activity afterwards.
        viewModel.navigateBack.observeAsEvent(this) { direction ->
            when(direction.operationRequest) {
                is OperationRequest.PaymentRequest -> launchSaleScreen(
                    direction.operationRequest as OperationRequest.PaymentRequest,
                    direction.loginData
                )
                is OperationRequest.HistoryRequest -> launchHistoryOperationScreen(
                    direction.operationRequest as OperationRequest.HistoryRequest,
                    direction.loginData
                )
            }
        }
        // Cancellation closes the whole host activity with a backward transition and passes no
        // result.
        viewModel.txCancelled.observeAsEvent(this) {
            requireActivity().finish()
            TransitionHelper.doTransitionWith(requireActivity(), TransitionHelper.TRANSITION.BACKWARD)
        }
        // The brand animation is shown first, and handleApprovedDirection only runs from its
        // completion callback. The SDK brand is converted to CardBrand by its enum name.
        viewModel.txApproved.observeAsEvent(this) { direction ->
            viewBinding.viewCardBrandAnimation.also { cardBrandView ->
                cardBrandView.visibility = View.VISIBLE
                cardBrandView.showAnimation(requireContext(), CardBrand(direction.cardBrand.name)) {
                    handleApprovedDirection(direction)
                }
            }
        }
        // A true value shows the overlay loader over mainView, and false hides it.
        viewModel.loading.observeAsData(this) { isLoading ->
            if (isLoading) {
                loadingInterface.show()
            } else {
                loadingInterface.hide()
            }
        }
        // Card-flow types other than these three are dropped without showing anything.
        viewModel.requestCardFlowDialog.observeAsEvent(this) { cardFlowRequestDialog ->
            when (cardFlowRequestDialog.cardFlowShowableDialogs) {
                // Only the last-digits step is shown as a dialog; the other two are placed into
                // the fragmentContainer.
                PaymentFragmentType.LastDigitsAndInstallmentSelectionDialog -> {
                    LastDigitsSelectionDialog.newInstance(cardFlowRequestDialog.args).also {
                        showDialogFragment(it, "LastDigitsAndInstallmentSelect")
                    }
                }
                PaymentFragmentType.SelectPaymentOptionDialogFragment -> {
                    MaterialSelectPaymentOptionFragment.newInstance(cardFlowRequestDialog.args).also {
                        showFragmentInContainer(it, "MaterialSelectPaymentOptionFragment")
                    }
                }
                PaymentFragmentType.PaymentAdditionalDataFragment -> {
                    // Additional-data args that are null are replaced by an empty Bundle, while
                    // the other two types pass args through unchanged.
                    PaymentAdditionalDataFragment.newInstance(cardFlowRequestDialog.args ?: Bundle()).also {
                        showFragmentInContainer(it, "PaymentAdditionalDataFragment")
                    }
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Most cases show a dialog whose single button calls onErrorSolved with the same error type.
     * NfcIsOff is resolved later in onActivityResult, BadTap after a short delay, and TryingAgain
     * and None are never resolved here.
     */
    private fun handleTapOnPhoneError(error: ViewModelError<TapOnPhoneError>) {
        when (val tapError = error.type) {
            is TapOnPhoneError.NfcNotAvailable -> {
                showDialog(
                    getString(R.string.nfc_not_available_message),
                    R.string.nfc_not_available_title
                ) {
                    viewModel.onErrorSolved(error.type)
                }
            }
            is TapOnPhoneError.NonRecoverable -> {
                showWarningDialog(
                    getString(R.string.try_again_later),
                    R.string.service_not_available
                ) {
                    viewModel.onErrorSolved(error.type)
                }
            }
            is TapOnPhoneError.TransactionTerminated -> {
                showWarningDialog(
                    getString(R.string.transaction_aborted_title),
                    null
                ) {
                    viewModel.onErrorSolved(error.type)
                }
            }
            is TapOnPhoneError.TransactionDeclined -> {
                showWarningDialog(
                    getString(R.string.transaction_declined_title),
                    null
                ) {
                    viewModel.onErrorSolved(error.type)
                }
            }
            is TapOnPhoneError.TransactionDenied -> {
                // Uses the error's own message when present and falls back to the generic denied
                // text.
                showWarningDialog(
                    error.message ?: getString(R.string.transaction_denied_title),
                    null
                ) { viewModel.onErrorSolved(error.type) }
            }
            is TapOnPhoneError.NfcIsOff -> {
                showNfcOffMessage()
            }
            is TapOnPhoneError.BadTap -> {
                showBadTapMessage(error)
            }
            is TapOnPhoneError.TryingAgain -> {
                // Only shows a toast; no onErrorSolved call is made for this case in this file.
                showReferToPaymentDeviceMessage(error)
            }
            is TapOnPhoneError.InvalidBrand -> {
                // Unknown gets a generic message with no brand name. The else branch only receives
                // named brands, so getBrandName's Unknown case is not reached from here.
                when (tapError.brand) {
                    Brand.Unknown -> showDialog(
                        getString(R.string.brand_not_supported_generic_error),
                        null,
                        GenericAlertDialog.DialogType.DEFAULT
                    ) {
                        viewModel.onErrorSolved(error.type)
                    }
                    else -> {
                        val brand: Brand = tapError.brand

                        // NotSupported and BadConfiguration choose different strings, and both get
                        // the brand name inserted.
                        val message = when(tapError) {
                            is TapOnPhoneError.InvalidBrand.NotSupported -> {
                                getString(R.string.brand_not_supported_error, getBrandName(brand))
                            }
                            is TapOnPhoneError.InvalidBrand.BadConfiguration -> {
                                getString(
                                    R.string.brand_bad_configuration_error,
                                    getBrandName(brand)
                                )
                            }
                        }
                        showDialog(
                            message,
                            null,
                            GenericAlertDialog.DialogType.DEFAULT
                        ) {
                            viewModel.onErrorSolved(error.type)
                        }
                    }
                }
            }
            is TapOnPhoneError.PossibleDuplicate -> {
                // Requires a message on this error; a null message throws at the !!.
                showPossibleDuplicateDialog(
                    error.message!!,
                    tapError
                )
            }
            is TapOnPhoneError.None, null -> {
                // nothing to handle
            }
        }
    }
    //endregion

    //region Navigation
    private fun launchSaleScreen(
        operationRequest: OperationRequest.PaymentRequest,
        data: MaterialLoginData
    ) {
        // The manager returns a pair whose first element is the intent. FORWARD_RESULT makes the
        // next screen's result go to whoever started this activity, since this one finishes right
        // away.
        paymentFlowManager.getSaleScreenCheckoutIntent(
            data,
            operationRequest.getOperation(),
            operationRequest.getFacturator(),
            requireContext()
        ).first.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).also {
            startActivity(it)
        }

        requireActivity().finish()
        TransitionHelper.doTransitionWith(requireActivity(), TransitionHelper.TRANSITION.BACKWARD)
    }

    private fun launchHistoryOperationScreen(
        operationRequest: OperationRequest.HistoryRequest,
        data: MaterialLoginData
    ) {
        // Annulment and refund each build their own intent, and only refund passes the total. Both
        // get FORWARD_RESULT for the same reason as the sale screen.
        when (operationRequest) {
            is OperationRequest.HistoryRequest.AnnulmentRequest -> paymentFlowManager.getAnnulmentScreenIntent(
                data,
                operationRequest.operation,
                requireContext()
            ).first
            is OperationRequest.HistoryRequest.RefundRequest -> paymentFlowManager.getRefundScreenIntent(
                data,
                operationRequest.operation,
                requireContext(),
                operationRequest.total
            ).first
        }.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).also {
            startActivity(it)
        }

        requireActivity().finish()
        TransitionHelper.doTransitionWith(requireActivity(), TransitionHelper.TRANSITION.BACKWARD)
    }

    /**
     * Payments continue to a follow-up screen whose result is relayed back. History operations
     * return their result immediately.
     */
    fun handleApprovedDirection(direction: TxApprovedDirection) {
        when (direction.operationRequest) {
            is OperationRequest.PaymentRequest -> startApprovedIntentForResult(direction)
            is OperationRequest.HistoryRequest -> finishWithApprovedResult(direction)
        }
    }

    private fun startApprovedIntentForResult(direction: TxApprovedDirection) {
        // Request code 1 is matched in onActivityResult, which copies the follow-up screen's
        // result onto this activity and finishes it.
        startActivityForResult(direction.intent, 1)
        TransitionHelper.doTransitionWith(requireActivity(), TransitionHelper.TRANSITION.FADE)
    }

    private fun finishWithApprovedResult(direction: TxApprovedDirection) {
        // The login data is added to the approval intent before it becomes this activity's OK
        // result, so the caller gets both.
        direction.intent.also { intent ->
            intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, direction.loginData)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }
        requireActivity().finish()
        TransitionHelper.backwardTransition(requireActivity())
    }
    //endregion

    //region Dialogs
    private fun getBrandName(brand: Brand): String {
        // Fixed display names used inside the invalid-brand messages.
        return when (brand) {
            Brand.AmericanExpress -> "American Express"
            Brand.MasterCard -> "MasterCard"
            Brand.Unknown -> "Desconocido"
            Brand.Visa -> "Visa"
        }
    }
    //endregion

    //region Error Handling
    private fun registerBackCallback() {
        // Tied to this fragment's lifecycle. While the callback is active, back presses go only to
        // the view model and the activity's default back handling does not run.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backRequestedByUser()
        }
    }

    /**
     * Shows the error's message, or the default bad-tap text, and then clears the error.
     */
    private fun showBadTapMessage(error: ViewModelError<TapOnPhoneError>) {
        Toast.makeText(
            context,
            error.message ?: getString(R.string.bad_tap_message),
            Toast.LENGTH_LONG
        ).show()

        val thisFragment = this
        // Handler() binds to the calling thread's looper, here the observer's thread. The
        // resolution runs 10 ms later instead of inline.
        Handler().postDelayed({ onBadTapDelayElapsed(thisFragment, error) }, 10)
    }

    /**
     * thisFragment is the same instance captured at post time. The error is resolved even if the
     * toast is still visible.
     */
    private fun onBadTapDelayElapsed(thisFragment: TapOnPhoneFragment, error: ViewModelError<TapOnPhoneError>) {
        thisFragment.viewModel.onErrorSolved(error.type)
    }

    private fun showReferToPaymentDeviceMessage(error: ViewModelError<TapOnPhoneError>) {
        Toast.makeText(
            context,
            error.message
                ?: getString(R.string.refer_to_payment_device),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Opens the system NFC settings under request code 2. The NfcIsOff error is solved when that
     * screen returns, whatever its result code.
     */
    private fun showNfcOffMessage() {
        Toast.makeText(context, getString(R.string.turn_on_nfc_reader), Toast.LENGTH_LONG).show()
        startActivityForResult(
            Intent(Settings.ACTION_NFC_SETTINGS),
            2
        )
    }

    /**
     * The tag check keeps a second copy from opening while one is still attached. On non-tablets
     * the style must be set before show() to take effect as full screen.
     */
    private fun showDialogFragment(dialog: DialogFragment, tag: String) {
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            if (!resources.getBoolean(R.bool.isTablet)) {
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }
            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * Uses the same tag guard as dialogs. It replaces whatever is in the container and makes the
     * container visible, and clearCardFlowFragments hides it again.
     */
    private fun showFragmentInContainer(fragment: Fragment, tag: String) {
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.beginTransaction().also { transaction ->
                transaction.replace(R.id.fragmentContainer, fragment, tag)
                transaction.commit()
                viewBinding.fragmentContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both buttons write the user's choice into the confirmed flag of this same error instance and
     * pass it back. The view model gets the decision through that object.
     */
    private fun showPossibleDuplicateDialog(
        message: String,
        duplicate: TapOnPhoneError.PossibleDuplicate
    ) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING).also { builder ->
            builder.setContentText(message)
            with(builder) {
                addButton(
                    R.string.Cancelar,
                    GenericAlertDialog.ButtonStyle.DISMISS
                ) {
                    duplicate.confirmed = false
                    viewModel.onErrorSolved(duplicate)
                }
                addButton(
                    R.string.realizar_de_todas_formas,
                    GenericAlertDialog.ButtonStyle.NORMAL
                ) {
                    duplicate.confirmed = true
                    viewModel.onErrorSolved(duplicate)
                }
            }
            builder.build(requireContext()).show()
        }
    }

    //endregion

    private fun clearCardFlowFragments() {
        // Removes every child fragment, including any dialog fragment shown through
        // childFragmentManager, each in its own transaction. The container is then hidden.
        childFragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        viewBinding.fragmentContainer.visibility = View.GONE
    }

    /**
     * Code 1 relays the follow-up screen's result code and data, or an empty Intent when data is
     * null, then fades and finishes. Code 2 clears NfcIsOff. Other codes only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> (requireActivity().apply {
                setResult(resultCode, data ?: Intent())
                TransitionHelper.fadeInFadeOut(this)
                finish()
            })
            2 -> viewModel.onErrorSolved(TapOnPhoneError.NfcIsOff)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns null and shows nothing when the fragment has no context, and in that case okCallback
     * never runs. The title is set only when a resource id is given.
     */
    fun showDialog(
        message: String,
        titleResId: Int? = null,
        alertType: GenericAlertDialog.DialogType = GenericAlertDialog.DialogType.DEFAULT,
        okCallback: () -> Unit
    ): GenericAlertDialog.Builder? {
        val context = context
        var alert: GenericAlertDialog.Builder? = null

        if (context != null) {
            alert = GenericAlertDialog.Builder(alertType)
            if (titleResId != null) alert.setTitle(titleResId)
            alert.setContentText(message)
            alert.addButton(
                R.string.understood,
                GenericAlertDialog.ButtonStyle.DISMISS, okCallback
            )
            alert.build(context).show()
        }

        return alert
    }

    /**
     * Same as showDialog, but always uses the WARNING style.
     */
    fun showWarningDialog(
        message: String,
        titleResId: Int? = null,
        okCallback: () -> Unit
    ): GenericAlertDialog.Builder? {
        return showDialog(
            message,
            titleResId,
            GenericAlertDialog.DialogType.WARNING,
            okCallback
        )
    }

    companion object {}

    /**
     * The chosen installment and payment method go back as a shown result under their
     * IxvazaConstants keys. Then the container is cleared.
     */
    override fun onPaymentMethodAndOptionOptionChosen(
        paymentMethod: PaymentMethod2,
        installment: Installment2
    ) {
        Bundle().apply {
            putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, installment)
            putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentMethod)
        }.also {
            viewModel.onCardFlowDialogShowed(CardFlowDialog(PaymentFragmentType.SelectPaymentOptionDialogFragment, it))
        }
        clearCardFlowFragments()
    }

    /**
     * Reports the option step as cancelled and removes the card-flow fragments.
     */
    override fun onCancelPaymentOptionSelection() {
        viewModel.onCardFlowDialogCancelled(CardFlowDialog(PaymentFragmentType.SelectPaymentOptionDialogFragment))
        clearCardFlowFragments()
    }

    /** The document and security code go back in the screen's arguments, as the reader screen sends them. */
    override fun onDataReady(personalIdentification: String?, cvvNumber: String?, resultBunde: Bundle) {
        // The incoming bundle itself is changed and forwarded, and null values are stored as they
        // are.
        resultBunde.putSerializable(IxvazaConstants.KEY_DNI, personalIdentification)
        resultBunde.putSerializable(IxvazaConstants.KEY_CVV, cvvNumber)
        viewModel.onCardFlowDialogShowed(CardFlowDialog(PaymentFragmentType.PaymentAdditionalDataFragment, resultBunde))
        clearCardFlowFragments()
    }

    /**
     * Closing the additional-data screen counts as a cancellation of that step.
     */
    override fun onClose() {
        viewModel.onCardFlowDialogCancelled(CardFlowDialog(PaymentFragmentType.PaymentAdditionalDataFragment))
        clearCardFlowFragments()
    }

    override fun goToInputIntallmentView() {
        // Unused
    }

    override fun setTitle(title: String) {
        // Unused
    }

    /**
     * This cancel callback and the two after it report the same cancellation and ignore
     * lastDigits. None of them call clearCardFlowFragments, so a dialog still attached under its
     * tag blocks a new one.
     */
    override fun onCancelLastDigitsAndInstallementSelectionByErrorsReached(lastDigits: String) {
        viewModel.onCardFlowDialogCancelled(CardFlowDialog(PaymentFragmentType.LastDigitsAndInstallmentSelectionDialog))
    }

    override fun onQuitLastDigitsAndInstallementSelection(lastDigits: String) {
        viewModel.onCardFlowDialogCancelled(CardFlowDialog(PaymentFragmentType.LastDigitsAndInstallmentSelectionDialog))
    }

    override fun onSuccessLastDigitsAndInstallementSelection(lastDigits: String, args: Bundle?) {
        // Success passes the dialog's args, which may be null, on to the view model as the result
        // of this step.
        viewModel.onCardFlowDialogShowed(CardFlowDialog(PaymentFragmentType.LastDigitsAndInstallmentSelectionDialog, args))
    }

    override fun onCancelLastDigitsAndInstallementSelection(lastDigits: String) {
        viewModel.onCardFlowDialogCancelled(CardFlowDialog(PaymentFragmentType.LastDigitsAndInstallmentSelectionDialog))
    }
}
