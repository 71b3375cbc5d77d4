/*
 * Runs a bank account setup screen and hands its outcome back to the host activity as the activity
 * result. A navigation argument picks the transfer or withdrawal mode, and that flag both creates
 * the shared view model and picks which bottom sheet is shown. The screen's view model receives
 * the shared view model and drives the screen through observed streams. Back presses, cancel
 * events and success events all end in the activity finishing: cancel with RESULT_CANCELED and no
 * data, success with RESULT_OK and a "BANK_ACCOUNT_RESULT" extra.
 */
package com.ixvaza.features.bankAccountSetup.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.features.bankAccountSetup.R
import com.ixvaza.features.bankAccountSetup.databinding.BankAccountSetupFragmentBinding
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel
import com.ixvaza.features.bankAccountSetupPublic.model.BankAccountSetupResult
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.ContinueTellaRexAction
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItem
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BankAccountSetupFragment : Fragment() {

    /**
     * Read lazily, so the arguments are only parsed when a view model or the bottom sheet first
     * needs the transfer flag.
     */
    private val navArgs by navArgs<BankAccountSetupFragmentArgs>()

    /**
     * The transfer flag is passed as a Koin parameter, so it only takes effect when this view
     * model is first created.
     */
    private val sharedViewModel: BankAccountSetupSharedOperationViewModel by viewModel {
        parametersOf(navArgs.isThirdPartyTransfer)
    }

    /**
     * Taking sharedViewModel as a parameter means the first access here also creates the shared
     * view model, and the two view models share its state.
     */
    private val bankAccountInfoViewModel: BankAccountInfoViewModel by viewModel {
        parametersOf(sharedViewModel)
    }

    private lateinit var binding: BankAccountSetupFragmentBinding

    /**
     * Builds a new dialog on every call with three fixed tip rows and one close button;
     * requireContext() throws if the fragment is not attached.
     */
    private fun showCashOutTips() {
        GenericAlertDialog
            .Builder(GenericAlertDialog.DialogType.DEFAULT)
            .setTitle(R.string.cashout_tips_title)
            .contentAdapter(
                DialogItemAdapter(
                    DialogItem(
                        R.drawable.ic_outline_circle_user,
                        requireContext().getString(R.string.cashout_tip_1)
                    ),
                    DialogItem(
                        R.drawable.ic_outline_circle_cash,
                        requireContext().getString(R.string.cashout_tip_2)
                    ),
                    DialogItem(
                        R.drawable.ic_outline_circle_check,
                        requireContext().getString(R.string.cashout_tip_3)
                    ),
                )
            )
            .addButton(R.string.close, GenericAlertDialog.ButtonStyle.NORMAL)
            .build(requireContext())
            .show()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again in each onViewCreated.
        bankAccountInfoViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        // Null values on this stream are ignored, so only a non-null value opens the tips dialog.
        bankAccountInfoViewModel.showCashOutInstructions.observeAsData(viewLifecycleOwner) {
            if (it != null) showCashOutTips()
        }

        bankAccountInfoViewModel.successEvent.observeAsEvent(viewLifecycleOwner) { direction ->
            activity?.apply {
                // This when is an expression with no else branch, so every ContinueTellaRexAction
                // subtype needs its own case to compile. Update returns false with no account;
                // TransferToThirdParty returns true with the chosen account.
                val intent = when (direction.action) {
                    is ContinueTellaRexAction.Update -> {
                        Intent().putExtra("BANK_ACCOUNT_RESULT", BankAccountSetupResult(false))
                    }

                    is ContinueTellaRexAction.TransferToThirdParty -> {
                        Intent().putExtra(
                            "BANK_ACCOUNT_RESULT",
                            BankAccountSetupResult(
                                true,
                                (direction.action as ContinueTellaRexAction.TransferToThirdParty).bankAccountToTransfer
                            )
                        )
                    }
                }
                // The caller reads the BankAccountSetupResult under the "BANK_ACCOUNT_RESULT" key,
                // and finish() then closes the whole activity rather than just this fragment.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so system back goes to the view model
        // instead of the default pop only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this@BankAccountSetupFragment) {
            bankAccountInfoViewModel.backRequestedByUser()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and this fragment as variables, so the layout can read
        // view model state and call fragment methods.
        binding = BankAccountSetupFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@BankAccountSetupFragment
            viewmodel = bankAccountInfoViewModel
            fragment = this@BankAccountSetupFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = observeViewModel()

    fun showBottomSheet() {
        // For example, isThirdPartyTransfer = true shows the transfer sheet, and false shows the
        // withdrawal sheet.
        val bottomSheetDialog = if (navArgs.isThirdPartyTransfer)
            BankAccountSetupBottomSheet.createBottomSheetForTransfer()
        else
            BankAccountSetupBottomSheet.createBottomSheetForWithdrawal()

        // Using childFragmentManager keeps the sheet inside this fragment's lifecycle, and the
        // empty tag means the sheet cannot be told apart from others by tag.
        bottomSheetDialog.show(childFragmentManager, "")
    }
}
