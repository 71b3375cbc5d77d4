/*
 * Shows a filterable list of companies for a recharge or bill-payment flow and sends the user to
 * the next screen based on what the view model emits. newInstance stores the payment category in
 * the arguments, and it is read back to create the view model. onCreateView builds the binding and
 * loading overlay, and onViewCreated then registers three groups of observers: the list and its
 * clicks, the toolbar title, and errors, loading and navigation. Activation requirements arrive as
 * errors and open a terms or activation screen with request code 1 or 2. Their results come back
 * through onActivityResult and are passed to viewModel.onErrorResolved.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ClickListener
import app.payment.ui.CompanyListAdapter
import app.payment3.PaymentCategory as DataType
import app.payment4.ActivationRequirement
import app.payments.CompanySelectionViewModel
import app.state.ViewModelError
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CompaniesAndBalanceFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.ItemClickSupport
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import mitaVan.view.AskRechargesAndSelreRenActivationActivity
import mitaVan.view.LoadFundsActivity
import mitaVan.view.RechargeFlowActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CompaniesAndBalanceFragment : Fragment() {
    private lateinit var binding: CompaniesAndBalanceFragmentBinding

    private var loadingHelper: LoadingViewInterface? = null
    private lateinit var adapter: CompanyListAdapter
    /**
     * The view model is created lazily with the category taken from the arguments.
     * requireArguments throws if the fragment has no arguments, so instances should come from
     * newInstance.
     */
    private val viewModel: CompanySelectionViewModel by viewModel {
        parametersOf(extractDataType(requireArguments()))
    }
    private val termsNavigation: TermsAndConditionNavigation by inject()
    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * This is only called for SERVICES, so the recharge list gets no search listener.
     */
    private fun setupSearchView() {
        binding.svSearchCompany.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, because
            // filtering already runs on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The listener reads adapter only when the text changes, and by then it has been
                // assigned.
                adapter.getFilter().filter(newText)
                return true
            }
        })
    }


    private fun observeCompanies() {

        // The same dataTypeState is observed again in observeToolbarTitle. This observer only logs
        // the screen and enables search.
        viewModel.dataTypeState.observeAsData(viewLifecycleOwner) {
            when(it) {
                DataType.RECHARGES ->
                    analyticsLogger.logEvent(ScreenViewEvent(
                        "Recharges",
                        "RalmeVikOnboardingFragmentPage",
                    ))

                DataType.SERVICES -> {
                    analyticsLogger.logEvent(ScreenViewEvent(
                        "Bill_payments",
                        "RalmeVikOnboardingFragmentPage",
                    ))
                    setupSearchView()
                }

            }
        }

        adapter = CompanyListAdapter(requireContext())
        binding.rvCompanies.adapter = adapter
        binding.rvCompanies.layoutManager = LinearLayoutManager(context)

        // position indexes the filtered list, so a click while filtered selects the visible item
        // and not the item at that index in the full list.
        ItemClickSupport.addTo(binding.rvCompanies).setOnItemClickListener { _, position, _ ->
            viewModel.selectCompany(adapter.getFilteredCompanies()[position])
        }


        // The selected company and login data are forwarded to RechargeFlowActivity as extras.
        viewModel.paymentReadyState.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent(context, RechargeFlowActivity::class.java)
            intent.putExtra("KEY_COMPANY", it.company)
            intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, it.materialLoginData)

            startActivity(intent)
            TransitionHelper.forwardTransition(requireActivity())
        }

        // Each emission replaces the adapter's company list.
        viewModel.companyListState.observeAsData(viewLifecycleOwner) {
            adapter.updateCompanies(it)
        }

    }


    /**
     * Request code 1 is what onActivityResult maps back to a terms result.
     */
    private fun openTermsAndConditions(id: Int) {
        val termsAndConditionIntent =
            termsNavigation.getTermsAndConditionIntent(
                TermsAndConditionType.Feature(id)
            )
        startActivityForResult(termsAndConditionIntent.build(requireContext()), 1)
        TransitionHelper.inToUpTransition(requireActivity())
    }



    /**
     * Request code 2 is what onActivityResult maps back to a recharges activation result.
     */
    private fun openAskRechargesActivation() {
        startActivityForResult(
            Intent(
                context,
                AskRechargesAndSelreRenActivationActivity::class.java
            ), 2
        )
        TransitionHelper.inToUpTransition(requireActivity())
    }

    private fun observeViewModel() {

        // The branch is chosen by the activation requirement held in the error's type. Only the
        // two dialog branches resolve the error, and they do it from the dismiss button.
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->

            when (val requirement = error.type) {

                is ActivationRequirement.NoActivationRequired -> {
                    // An error that needs no activation still gets the generic unexpected-error
                    // message.
                    val message = getString(R.string.error_inesperado)
                    showErrorDialog(message, error)
                }

                is ActivationRequirement.TermsAndConditionsRequired ->
                    openTermsAndConditions(requirement.termsId)

                is ActivationRequirement.RechargesAndSelreRenActivationRequired ->
                    openAskRechargesActivation()

                is ActivationRequirement.Other -> {
                    // The requirement's own message is used when present, otherwise the generic
                    // one.
                    val message = requirement.message ?: getString(R.string.error_inesperado)
                    showErrorDialog(message, error)
                }

                // A null type shows nothing and leaves the error unresolved.
                null -> Unit
            }
        }

        // loadingHelper is set in onCreateView before onViewCreated registers this observer, which
        // the !! relies on. A null value falls into else and changes nothing.
        viewModel.loading.observe(viewLifecycleOwner) {
            when (it) {
                true -> loadingHelper!!.show()
                false -> loadingHelper!!.hide()
                else -> { /* do nothing */ }
            }
        }

        // The complementary code from the payment result is passed to LoadFundsActivity.
        viewModel.paymentResultState.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent(context, LoadFundsActivity::class.java)
            intent.putExtra("KEY_COMPLEMENTARY_CODE", it.complementaryCode)

            startActivity(intent)
            TransitionHelper.forwardTransition(requireActivity())
        }

        // Gives back user navigation. \\
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            (requireActivity() as ClickListener).onTriggered()
        }

    }

    /**
     * Any category other than RECHARGES or SERVICES reaches the else branch and throws.
     */
    private fun observeToolbarTitle() {
        viewModel.dataTypeState.observeAsData(viewLifecycleOwner) { dataType ->
            val tittle = when (dataType) {
                DataType.RECHARGES -> resources.getString(R.string.activity_cashin_mobile_title)
                DataType.SERVICES -> resources.getString(R.string.activity_service_payment_title)
                else -> throw NoWhenBranchMatchedException()
            }

            (activity as? AppCompatActivity)?.supportActionBar?.title = tittle
        }
    }


    /**
     * The dismiss button reports this same error object back to the view model.
     */
    private fun showErrorDialog(message: String, error: ViewModelError<ActivationRequirement>) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setContentText(message)
            .addButton(
                R.string.ok,
                GenericAlertDialog.ButtonStyle.DISMISS,
                { viewModel.onErrorResolved(error) }
            )
            .build(requireContext())
            .show()
    }


    companion object {

        /**
         * Both values are stored as Serializable. "KEY_DATA_TYPE" must match the key read in
         * extractDataType.
         */
        private fun buildArgs(
            loginData: MaterialLoginData,
            dataType: DataType
        ): Bundle {
            return Bundle().apply {
                putSerializable("KEY_DATA_TYPE", dataType)
                putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            }
        }


        private fun extractDataType(args: Bundle): DataType {
            // If the key is missing, getSerializable returns null and the cast to the non-null
            // type throws.
            return args.getSerializable("KEY_DATA_TYPE") as DataType
        }

        fun newInstance(loginData: MaterialLoginData, dataType: DataType)=
            CompaniesAndBalanceFragment().apply {
                arguments = buildArgs(
                    loginData = loginData,
                    dataType = dataType
                )
            }
    }

    /**
     * Rebuilds an activation requirement from the request code so the view model learns whether
     * the launched screen returned RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = when (requestCode) {
            1 -> {

                // The terms id is not kept by this fragment, so -1 is passed and resultCodeOk
                // carries the outcome.
                val termsType = ActivationRequirement.TermsAndConditionsRequired(
                    termsId = -1,
                    resultCodeOk = resultCode == Activity.RESULT_OK
                )

                ViewModelError<ActivationRequirement>(termsType)
            }

            2 -> {
                val rechargeType = ActivationRequirement.RechargesAndSelreRenActivationRequired(
                    resultCodeOk = resultCode == Activity.RESULT_OK
                )
                ViewModelError<ActivationRequirement>(rechargeType)
            }

            else -> {
                // Unknown request codes go to the default handling. The early return keeps the
                // view model from being notified.
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
        }

        viewModel.onErrorResolved(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is attached to the binding so the layout's expressions can read it.
        binding = CompaniesAndBalanceFragmentBinding
            .inflate(inflater, container, false)
            .apply {
                // Lets the binding's LiveData expressions update with this fragment's view lifecycle.
                lifecycleOwner = this@CompaniesAndBalanceFragment.viewLifecycleOwner
                viewmodel = viewModel
            }

        // The loading overlay is inflated into mainFrame from the dialog_loading layout.
        loadingHelper = OverlayLoadingViewHelper(
            binding.mainFrame,
            R.layout.dialog_loading,
            inflater,
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here, after onCreateView, because they use binding,
        // loadingHelper and viewLifecycleOwner.
        observeCompanies()
        observeToolbarTitle()
        observeViewModel()
    }
}
