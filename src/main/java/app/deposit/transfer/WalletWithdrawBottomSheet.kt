/*
 * Shows a bottom sheet for moving wallet money either to the user's own account or to a
 * third-party account, chosen by the arguments set in one of its two factory methods. Those
 * arguments become an AccountState that, together with a biometrics dispatcher bound to the parent
 * fragment, configures TransferViewModel2. That view model drives the amount field, loading state
 * and error dialogs, and its outcomes go to a WalletViewModel shared with the parent fragment. The
 * binding must be inflated in onCreateView before onViewCreated sets up views and starts
 * observers, since both read it.
 */
package app.deposit.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.WalletWithdrawBottomSheetBinding
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.dialogs.AlwaysExpandedBottomSheetDialogFragment
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import wallet.home.WalletViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure
import app.thirdparty.ThirdPartyAccount
import wallet.AccountState
import wallet.TransferToThirdPartyNavigationDirection
import wallet.common.TransferMode

class WalletWithdrawBottomSheet : AlwaysExpandedBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: WalletWithdrawBottomSheetBinding

    /**
     * Parsed once, on first access; requireArguments throws if the sheet was built without a
     * factory-supplied bundle.
     */
    private val transferArgs: AccountState by lazy {
        parseArgs(requireArguments())
    }

    /**
     * Scoped to the parent fragment so the parent sees the results this sheet reports;
     * requireParentFragment throws if the sheet is not shown as a child fragment.
     */
    private val withdrawViewModel by viewModel<WalletViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Set to true only inside the success callback, just before it is passed to
     * onTransferSelected.
     */
    private var completed = false

    private val dispatcherBuilder: ContextDispatcherBuilder by inject()
    /**
     * The parameters lambda runs when the view model is first created, which is the binding
     * assignment in onCreateView, so arguments must already be attached by then.
     */
    private val walletViewModel by viewModel<TransferViewModel2>(
        parameters = { parametersOf(createDispatcher(), transferArgs) }
    )

    /**
     * Each call builds a fresh dispatcher around the parent fragment.
     */
    private fun createDispatcher(): ContextDispatcher {
        return dispatcherBuilder.create(BiometricsContext(requireParentFragment()))
    }

    /**
     * Gives the layout a zero amount in the selected currency, e.g. a currency change yields
     * MaterialMoney(0.0, currency).
     */
    private fun updateZeroMoney(currency: MaterialCurrency) {
        viewBinding.zeroMoney = MaterialMoney(0.0, currency)
    }

    private fun setupViews() {
        // Seeds the bound current amount with whatever the amount field holds at creation.
        viewBinding.currentAmount = viewBinding.aetAmount.getMoney()
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimations
    }

    private fun observeViewModel() {
        walletViewModel.run {
            selectedCurrency.observe(viewLifecycleOwner) { updateZeroMoney(it) }
            navigateBack.observeAsEvent(viewLifecycleOwner) { dismiss() }
            // While loading, input, the cancel button and sheet cancellation are all disabled, so
            // the request cannot be abandoned midway.
            loading.observeAsData(viewLifecycleOwner) { isLoading ->
                with(viewBinding) {
                    tilAmount.isEnabled = !isLoading
                    cashOutButtons.btnCancel.isEnabled = !isLoading
                    isCancelable = !isLoading

                    if (isLoading) {
                        cashOutButtons.btnContinue.startProgress()
                    } else {
                        cashOutButtons.btnContinue.reset()
                    }
                }
            }

            // Only IOFailure errors produce a dialog here; any other type is ignored. A missing
            // description is shown as empty text.
            error.observeAsData(viewLifecycleOwner) { error ->
                when (error.type) {
                    is ApiFailure.IOFailure -> {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(error.message ?: getString(R.string.generic_dialog_error_title))
                            .setContentText(error.description ?: "")
                            .addButton(R.string.ok, GenericAlertDialog.ButtonStyle.DISMISS) {
                                // Pressing OK hands the same error back to the view model as
                                // unresolved.
                                walletViewModel.onErrorNotResolved(error)
                            }
                            .build(requireContext())
                            .show()
                    }
                    else -> {}
                }
            }

            // Reporting and dismissal wait until the continue button's completion animation ends.
            navigateToSuccess.observeAsData(viewLifecycleOwner) { deposit ->
                viewBinding.cashOutButtons.btnContinue.completeProgress {
                    completed = true
                    withdrawViewModel.onTransferSelected(completed, transferMode(transferArgs), deposit)
                    dismiss()
                }
            }

            // The sheet closes first, then the chosen action is passed to the parent's view model.
            transferType.observeAsEvent(viewLifecycleOwner) {
                dismiss()
                withdrawViewModel.requestWalletAction(it.value)
            }

            // Biometric intents are not launched here but forwarded to the parent's view model.
            biometricsNavigation.observeAsEvent(viewLifecycleOwner) { intent ->
                withdrawViewModel.onIntentReceived(intent)
            }

            // Deposit-flow events from the parent's view model are fed back into this sheet's view
            // model as authentication results.
            withdrawViewModel.depositFlowState.observeAsEvent(viewLifecycleOwner) {
                walletViewModel.authenticated(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = WalletWithdrawBottomSheetBinding.inflate(inflater, container,
            false)
        // Ties the binding's observations to the fragment itself rather than to its view
        // lifecycle.
        viewBinding.lifecycleOwner = this
        viewBinding.walletTransferViewModel = walletViewModel

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    companion object {

        private const val IS_THIRD_PARTY_TRANSFER_KEY = "IS_THIRD_PARTY_TRANSFER"
        private const val THIRD_PARTY_TRANSFER_ACCOUNT_KEY =
            "THIRD_PARTY_TRANSFER_ACCOUNT"

        /**
         * A false flag makes parseArgs produce AccountState.Empty, which transferMode maps to
         * OwnAccount.
         */
        fun newInstance(): WalletWithdrawBottomSheet {
            val fragment = WalletWithdrawBottomSheet()
            val args = Bundle().apply {
                putBoolean(IS_THIRD_PARTY_TRANSFER_KEY, false)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * The account is stored as a Serializable next to a true flag; parseArgs reads it back as
         * AccountState.Loaded.
         */
        fun newThirdPartyInstance(
            transferToThirdPartyNavigationDirection: TransferToThirdPartyNavigationDirection
        ): WalletWithdrawBottomSheet {
            val fragment = WalletWithdrawBottomSheet()
            val args = Bundle().apply {
                putBoolean(IS_THIRD_PARTY_TRANSFER_KEY, true)
                putSerializable(THIRD_PARTY_TRANSFER_ACCOUNT_KEY, transferToThirdPartyNavigationDirection.account)
            }
            fragment.arguments = args
            return fragment
        }

        /** The account screen's name for where this sheet's money went. */
        private fun transferMode(state: AccountState): TransferMode = when (state) {
            is AccountState.Loaded -> TransferMode.ThirdParty(state.account)
            AccountState.Empty -> TransferMode.OwnAccount
        }

        /**
         * A missing flag reads as false and gives Empty; with the flag true, the cast throws if
         * the stored account is absent or not a ThirdPartyAccount.
         */
        fun parseArgs(args: Bundle): AccountState {
            return if (args.getBoolean(IS_THIRD_PARTY_TRANSFER_KEY, false)) {
                val account = args.getSerializable(THIRD_PARTY_TRANSFER_ACCOUNT_KEY) as ThirdPartyAccount
                AccountState.Loaded(account)
            } else {
                AccountState.Empty
            }
        }
    }
}
