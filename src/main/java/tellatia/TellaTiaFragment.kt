/*
 * Hosts a data-bound selection screen and turns the view model's one-shot events into navigation
 * on the host activity. onCreateView inflates the binding and gives it the operation view model.
 * onViewCreated then applies insets, the status bar color and back handling, and subscribes to
 * events, so the binding must exist before either helper runs. The operation view model is built
 * from the shared one, so first touching it also creates the shared instance.
 */
package tellatia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.tellarex.BankAccountSetupViewModel2 as TellaTiaSelectionViewModel

import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.mpossdk.databinding.TellaTiaSelectionLayoutBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import com.ixvaza.viewutils.extensions.setStatusBarColor

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TellaTiaFragment : Fragment() {

    companion object {
        fun create() = TellaTiaFragment()
    }

    private lateinit var binding: TellaTiaSelectionLayoutBinding

    /**
     * The false argument is passed to the shared view model when it is created; this same instance
     * is then handed to the operation view model below.
     */
    private val sharedViewModel: BankAccountSetupSharedOperationViewModel by viewModel { parametersOf(false) }
    private val operationViewModel: TellaTiaSelectionViewModel by viewModel { parametersOf(sharedViewModel) }

    private val prepaidCardNavigation: PrepaidCardNavigation by inject()

    private val bankAccountSetupNavigation: BankAccountSetupNavigation by inject()

    private fun initViews() {
        binding.updateRootTopAndBottomPaddingAccordingInsets()
        requireActivity().setStatusBarColor()
        // Back presses go to the view model instead of closing the screen directly; the activity
        // only finishes when navigateBack emits.
        registerBackPressCallback {
            operationViewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so each subscription ends with the view and is not registered
        // twice when the view is recreated.
        operationViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
            TransitionHelper.outToDownTransition(requireActivity())
        }
        // Success-driven dismissal closes the host activity exactly as a back request does.
        operationViewModel.getDismissAfterSuccess().observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
            TransitionHelper.outToDownTransition(requireActivity())
        }
        operationViewModel.getCompleteEvents().observeAsEvent(viewLifecycleOwner) {
            bankAccountSetupNavigation.createBottomSheetForWithdrawal()
                .show(childFragmentManager, "")
        }
        operationViewModel.getCancelEvents().observeAsEvent(viewLifecycleOwner) {
            val intent =
                prepaidCardNavigation.newCarRequestIntent.build(requireActivity())
            // The next activity is started before this one finishes, so the user moves straight to
            // it rather than back to an earlier screen.
            startActivity(intent)
            TransitionHelper.inToUpTransition(requireActivity())
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TellaTiaSelectionLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = operationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

}
