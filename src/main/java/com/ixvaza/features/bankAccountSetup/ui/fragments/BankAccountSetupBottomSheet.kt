/*
 * A bottom sheet dialog that hosts the bank account setup form and mirrors a view model's state
 * onto it. The factory functions store whether the flow is a third-party transfer or a withdrawal
 * in the arguments. That flag is handed to the shared view model resolved from the parent
 * fragment, and the shared view model is then handed to this sheet's own view model. Once the view
 * exists, the back key is routed to the view model, and its LiveData streams drive the loading
 * state, success, going back, error alerts and the instructions alert. Every dismissal, including
 * the ones the sheet triggers itself, is reported through onUserDismiss.
 */
package com.ixvaza.features.bankAccountSetup.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvaza.features.bankAccountSetup.R
import com.ixvaza.features.bankAccountSetup.databinding.BankAccountSetupBottomSheetBinding
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountSetupViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.ContinueTellaRexAction
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.fragment.NoPeekHeightBottomSheetDialogFragment
import com.ixvaza.viewutils.general.SoftKeyboardUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure

class BankAccountSetupBottomSheet : NoPeekHeightBottomSheetDialogFragment() {
    private lateinit var viewBinding: BankAccountSetupBottomSheetBinding
    companion object {
        private const val IS_THIRD_PARTY_TRANSFER_ARG = "IS_THIRD_PARTY_TRANSFER"

        fun createBottomSheetForTransfer(): BankAccountSetupBottomSheet {
            return BankAccountSetupBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_THIRD_PARTY_TRANSFER_ARG, true)
                }
            }
        }

        fun createBottomSheetForWithdrawal(): BankAccountSetupBottomSheet {
            return BankAccountSetupBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_THIRD_PARTY_TRANSFER_ARG, false)
                }
            }
        }
    }


    /**
     * requireArguments throws when no bundle was attached, so the sheet must be built through a
     * factory function. A bundle without the key reads as false, the withdrawal case.
     */
    private val thirdPartyTransfer: Boolean by lazy {
        requireArguments().run { getBoolean(IS_THIRD_PARTY_TRANSFER_ARG, false) }
    }

    // Shared with the parent fragment, which owns the view model store
    private val sharedViewModel: BankAccountSetupSharedOperationViewModel by sharedViewModel(
        null,
        { requireParentFragment() },
        parameters = {
            parametersOf(thirdPartyTransfer)
        })


    /**
     * Resolving this forces sharedViewModel first, which in turn needs the parent fragment to
     * exist.
     */
    private val viewModel: BankAccountSetupViewModel by viewModel(parameters = {
        parametersOf(sharedViewModel)
    })

    private fun onContinueTellaRex(action: ContinueTellaRexAction) {
        // The view model is notified and the sheet dismissed only after the button finishes its
        // progress animation.
        viewBinding.bankAccountButtons.btnContinue.completeProgress {
            finishAfterSuccess(action)
        }
    }

    private fun finishAfterSuccess(action: ContinueTellaRexAction) {
        // Notifying here before dismiss means onDismissAfterSuccess runs ahead of the
        // onUserDismiss call that onDismiss makes.
        viewModel.onDismissAfterSuccess(action)
        dismiss()
    }

    private fun registerBackKeyListener() {
        // The safe call skips registration when there is no dialog.
        this.dialog?.setOnKeyListener { di, i, event ->
            //Cuando el usuario frena el boton back
            if (i == KeyEvent.KEYCODE_BACK) {
                // Back arrives as both a down and an up event. Only the up notifies the view
                // model, so one press makes one call. Returning true for both keeps the dialog
                // from cancelling itself, leaving the view model to decide.
                if (event.action == KeyEvent.ACTION_UP) {
                    viewModel.onBackRequestedByUser()
                }
                true
            } else {
                false
            }
        }
    }

    private fun showCbuAliasInstructions() {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
            .setTitle(R.string.bank_account_id_hint_third_party)
            .setContentText(R.string.cashout_cbu_alias_tip_message)
            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.NORMAL)
            .build(requireContext())
            .show()
    }

    private fun observeViewModel() {
        viewModel.showLoading.observeAsData(viewLifecycleOwner) { isLoading ->
            viewBinding.bankAccountButtons.btnCancel.isEnabled = !isLoading
            viewBinding.tilBankAccountId.isEnabled = !isLoading
            viewBinding.tilFiscalId.isEnabled = !isLoading
            // While loading, the sheet also cannot be cancelled by touching outside it.
            isCancelable = !isLoading

            if (!isLoading) {
                viewBinding.bankAccountButtons.btnContinue.reset()
            } else {
                // The keyboard is hidden only while the fragment is attached to an activity.
                activity?.let {
                    SoftKeyboardUtils.hideSoftKeyboard(it, viewBinding.tietBankAccountId)
                }
                viewBinding.bankAccountButtons.btnContinue.startProgress()
            }
        }

        viewModel.successEvent.observe(viewLifecycleOwner) {
            onContinueTellaRex(it)
        }


        viewModel.goBackEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            if (error.type is ApiFailure.IOFailure)
                GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(error.message ?: getString(R.string.setup_bank_account_error_title))
                    .setContentText(
                        error.description ?: getString(R.string.setup_bank_account_error_message)
                    )
                    .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                        // Closing the alert reports the error as unresolved to the view model.
                        viewModel.onErrorNotResolved(error)
                    }
                    .build(requireContext())
                    .show()
        }

        viewModel.navigateToShowCBUAliasInstructions.observeAsData(viewLifecycleOwner) {
            // Null values are ignored, so clearing this value does not reopen the alert.
            it?.let {
                showCbuAliasInstructions()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must be assigned here, because observeViewModel in onViewCreated uses it.
        // Setting viewmodel exposes the view model to the layout's binding expressions.
        viewBinding = BankAccountSetupBottomSheetBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@BankAccountSetupBottomSheet
            viewmodel = viewModel
        }
        return viewBinding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the superclass and fires for every dismissal, including those after
        // success or a go-back event.
        viewModel.onUserDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerBackKeyListener()
        observeViewModel()
    }


}
