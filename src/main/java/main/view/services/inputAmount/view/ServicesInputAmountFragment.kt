/*
 * Lets the user pick a charge option for a service payment and runs the payment through a view
 * model, with a biometric check in between. The view model is built from the navigation's
 * serviceId and accountId plus a dispatcher bound to this fragment. The view model pushes data and
 * one-shot events, and the fragment turns them into list updates, loading states, warning dialogs,
 * a biometric activity launch, or navigation. The fragment sends user input back through the view
 * model: option taps, back presses, error acknowledgements and the biometric result. onCreateView
 * must set the binding before onViewCreated runs the setup steps that use it.
 */
package main.view.services.inputAmount.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.quatezo.ChargeOptionAdapter
import app.quatezo.ServicesInputAmountFragmentArgs
import app.quatezo.SuccessServicePayDirections
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ServicesInputAmountFragmentLayoutBinding
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import com.ixvaza.viewutils.recyclerView.decorator.SpacesBetweenItemsDecoration
import com.ixvaza.viewutils.extensions.dpToPxFloat
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.solvilin.PayFailureReason
import payments.servicepay.ServicePaymentViewModel

class ServicesInputAmountFragment : Fragment() {

    private val args: ServicesInputAmountFragmentArgs by navArgs()

    private val contextDispatcherBuilder: ContextDispatcherBuilder by inject()

    private fun createContextDispatcher(): ContextDispatcher {
        return contextDispatcherBuilder.create(BiometricsContext(this))
    }

    /**
     * Lazily created, so the dispatcher and navigation arguments are first read when onCreateView
     * hands the view model to the binding.
     */
    private val viewModel: ServicePaymentViewModel by viewModel {
        parametersOf(
            createContextDispatcher(),
            args.serviceId,
            args.accountId
        )
    }

    /**
     * Each tapped option is sent to the view model. The adapter only shows what the view model
     * then emits through selectedOption.
     */
    private val quateZoAdapter by lazy { ChargeOptionAdapter { viewModel.selectOption(it) } }

    // Reports the outcome of the biometric authentication screen
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.authenticated(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * Both are set during view creation and must not be touched before onCreateView and initViews
     * run.
     */
    private lateinit var binding: ServicesInputAmountFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface

    private fun initViews() {
        binding.rvQuateZo.adapter = quateZoAdapter
        binding.rvQuateZo.layoutManager = LinearLayoutManager(context)
        val spaceBetweenItems = SpacesBetweenItemsDecoration(
            8f.dpToPxFloat(resources).roundToInt()
        )
        binding.rvQuateZo.addItemDecoration(spaceBetweenItems)
        // Must be assigned here, before observeViewModel, because the loading observer calls it on
        // its first emission.
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )
        // Tied to this fragment's view lifecycle, so back presses go to the view model instead of
        // the default pop while the view is started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequestedByUser()
        }
    }

    private fun setupWindowInsets() {
        requireActivity().toggleStatusBarColor()
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        // Replaces the whole option list and replays the list's layout animation on each emission.
        viewModel.getOptions().observeAsData(viewLifecycleOwner) { list ->
            quateZoAdapter.setOptions(list)
            binding.rvQuateZo.scheduleLayoutAnimation()
        }
        viewModel.selectedOption.observeAsData(viewLifecycleOwner) { quateZoAdapter.setSelectedOption(it) }

        // Only the three listed reasons get a dialog, and each one passes its own reason to
        // onErrorAcknowledged when dismissed. Any other reason is dropped without showing
        // anything.
        viewModel.error.observeAsData(viewLifecycleOwner) {
            when (it.type) {
                PayFailureReason.NotAvailable ->
                    showWarningDialog(
                        getString(R.string.service_not_available)
                    ) { viewModel.onErrorAcknowledged(it.type) }

                PayFailureReason.NoFundsToPay ->
                    showWarningDialog(
                        getString(R.string.error_no_funds_message),
                        R.string.error_no_funds_title
                    ) { viewModel.onErrorAcknowledged(it.type) }

                PayFailureReason.Other ->
                    showWarningDialog(
                        getString(R.string.error_ammount_generic_message),
                        R.string.error_ammount_generic_title
                    ) { viewModel.onErrorAcknowledged(it.type) }

                else -> return@observeAsData
            }

        }
        // Drives the full-screen overlay. loadingState below drives the continue button instead.
        viewModel.loading.observeAsData(viewLifecycleOwner) { if (it) loadingView.show() else loadingView.hide() }
        // While true, option selection is locked and the continue button shows progress. When
        // false, both are restored.
        viewModel.loadingState.observeAsData(viewLifecycleOwner) {
            quateZoAdapter.setSelectionEnabled(!it)
            if (it) binding.bContinue.startProgress() else binding.bContinue.reset()
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        // Closes the whole activity rather than popping one destination, unlike navigateBack.
        viewModel.backErrorState.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // Navigation waits for the button's completion animation, so the success screen opens only
        // after the progress finishes.
        viewModel.paymentResult.observeAsEvent(viewLifecycleOwner) {
            binding.bContinue.completeProgress {
                val dir = SuccessServicePayDirections.toSuccessServicePay(it.getPayment())
                findNavController().navigate(dir)
            }
        }

        // The launched intent's result comes back through resultLauncher, which reports only
        // whether the result code was RESULT_OK.
        viewModel.biometricsNavigation.observeAsEvent(viewLifecycleOwner) {
            resultLauncher.launch(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServicesInputAmountFragmentLayoutBinding.inflate(inflater, container, false)
        // Data binding needs a lifecycle owner to follow observable values used in the layout. The
        // view's owner stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * The order matters: insets are applied and views initialised before the observers start, so
     * the adapter and loading view exist when the first values arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        initViews()
        observeViewModel()
    }
}
