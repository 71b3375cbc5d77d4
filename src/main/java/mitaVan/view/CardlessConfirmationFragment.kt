/*
 * Runs the confirmation step of a cardless company payment by binding its layout to a view model
 * built from the navigation arguments. onCreateView creates the binding and the loading overlay.
 * onViewCreated then sets up back handling, the toolbar and the observers, all of which rely on
 * that binding. On success the host activity is finished and CompaniesFlowSuccessActivity is
 * opened with the company, payment and login data. Errors may show an alert, the loading flag
 * toggles the overlay, and back requests pop the navigation stack.
 */
package mitaVan.view

import app.alerts.showMessageAlert
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardlessPaymentCompanyFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import app.navigation.CardlessConfirmationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.payment4.PaymentRequirement
import app.payments.CardlessPaymentViewModel

internal class CardlessConfirmationFragment : Fragment() {

    private lateinit var binding: CardlessPaymentCompanyFragmentBinding
    private lateinit var loadingInterface: LoadingViewInterface
    private val args: CardlessConfirmationFragmentArgs by navArgs()
    /**
     * The view model gets the company, service id and confirmation from the navigation arguments
     * as parameters. args is read lazily, so the view model can only be created once the fragment
     * has its arguments.
     */
    private val viewModel: CardlessPaymentViewModel by viewModel {
        parametersOf(
            args.company,
            args.serviceId,
            args.confirmation
        )
    }

    private fun setupToolbar() {
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        activity.supportActionBar?.setTitle(getString(R.string.confirmacion))
    }

    private fun setupBackPressed() {
        // Back press is sent to the view model rather than popping at once; the pop happens only
        // when navigateBack fires. Binding to viewLifecycleOwner removes the callback along with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.getSuccess().observeAsEvent(viewLifecycleOwner) { paymentData ->
            val activity = activity ?: return@observeAsEvent
            val intent = Intent(activity, CompaniesFlowSuccessActivity::class.java)
            val company = args.company
            intent.putExtras(
                CompaniesFlowSuccessActivity.buildArguments(
                    company,
                    paymentData.companySuccessPayment,
                    paymentData.loginData
                )
            )
            // Finishing before starting the success screen takes this flow off the task, so back
            // from the summary does not return here.
            activity.finish()
            startActivity(intent)
            TransitionHelper.inToUpTransition(activity)
        }

        viewModel.getError().observeAsData(viewLifecycleOwner) { mposPaymentException ->
            if (mposPaymentException.type == PaymentRequirement.NoRequirement)
                showMessageAlert(mposPaymentException.description ?: getString(R.string.error_inesperado))
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingInterface.show() else loadingInterface.hide()
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CardlessPaymentCompanyFragmentBinding.inflate(
            inflater,
            container,
            false,
        ).apply {
            // This lets LiveData expressions in the layout follow the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CardlessConfirmationFragment.viewModel
        }
        // The overlay is placed inside clMain. It must exist before observeViewModel runs, because
        // the loading observer shows and hides it.
        loadingInterface = OverlayLoadingViewHelper(binding.clMain, R.layout.dialog_loading, inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupBackPressed()
        setupToolbar()
        observeViewModel()
    }
}
