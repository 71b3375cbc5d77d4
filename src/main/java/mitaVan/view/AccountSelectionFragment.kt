/*
 * Screen where the user enters an account id for a company or service. Every outcome comes from
 * the view model's events, and the fragment turns each one into a navigation action, a balance
 * sheet, an error alert or an input-type change. onCreateView must run before any observer fires,
 * because it builds the binding and the loading popup that the handlers use. The navigation
 * arguments supply the company, service id and login data that most destinations need.
 */
package mitaVan.view

import app.alerts.showMessageAlert
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AccountSelectionFragmentBinding
import com.ixvaza.view.loading.LoadingPopUp
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.model.ixvaza.mitaVan.model.RechargeCompany
import com.model.ixvaza.mitaVan.model.ServicesCompany
import com.model.ixvaza.mitaVan.model.GarlaNorData
import app.payment4.CompanyPaymentConfirmationDirection
import org.koin.android.ext.android.getKoinScope
import app.viewmodel3.ViewModelResolver
import app.navigation.AccountSelectionFragmentArgs
import app.navigation.CompanyPaymentDirections
import app.navigation.GarlaNorBalanceSheet
import app.payments.AccountSelectionViewModel
import values.ValueFactory

/**
 * Implements the sheet's Listener so the balance sheet opened in the child fragment manager can
 * hand back the chosen card.
 */
class AccountSelectionFragment : Fragment(), GarlaNorBalanceSheet.Listener {
    /**
     * Read lazily from the fragment arguments, so the first use must come after the fragment has
     * its arguments.
     */
    private val args by navArgs<AccountSelectionFragmentArgs>()

    // View model built with the company and service id from the args as parameters
    private val sharedViewModel: AccountSelectionViewModel by run {
        val parameters = { ValueFactory.of(args.company, args.serviceId) }
        val ownerProducer: () -> Fragment = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            AccountSelectionViewModel::class,
            { ownerProducer().viewModelStore },
            { ViewModelResolver.createFactory(ownerProducer(), AccountSelectionViewModel::class, null, parameters, null, scope) }
        )
    }
    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountSelectionFragmentBinding
    private lateinit var mLoadingView: LoadingPopUp


    /**
     * Hides the keyboard whenever loading starts so it does not cover the popup.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            mLoadingView.show()
            activity?.hideSoftKeyboard()
        } else {
            mLoadingView.hide()
        }
    }
    private fun setupToolbar() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val compatActivity = activity as AppCompatActivity

        compatActivity.setSupportActionBar(binding.toolbar)
        compatActivity.supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // Default title. It is replaced by the service name once getCurrentService emits.
            setTitle(getString(R.string.company_account_id_title))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AccountSelectionFragmentBinding.inflate(inflater, container, false)
            .apply {
                // Needed so LiveData used in the layout's binding expressions updates the views.
                lifecycleOwner = this@AccountSelectionFragment
                viewmodel = sharedViewModel
            }
        mLoadingView = LoadingPopUp(inflater, binding.mainFrame)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // on the next onViewCreated. Values arrive only once the view is started, after
        // setupToolbar has set the default title.
        observeViewModel()
        setupToolbar()

    }

    /**
     * Uses the card's destinationNumber as the account value. The cast throws if the args carry a
     * company that is not a RechargeCompany.
     */
    private fun navigateToAmountInputWithCard(cardData: GarlaNorData) {
        findNavController().navigate(
            CompanyPaymentDirections.actionToAmountInput(
                cardData.destinationNumber,
                args.company as RechargeCompany,
                args.loginData,
                cardData
            )
        )
    }

    /**
     * Same destination as the card path, but with the typed value and no card data.
     */
    private fun navigateToAmountInputWithAccount(
        value: String
    ) {
        findNavController().navigate(
            CompanyPaymentDirections.actionToAmountInput(
                value,
                args.company as RechargeCompany,
                args.loginData,
                null
            )
        )
    }
    /**
     * Hides the keyboard before leaving. The company must be a ServicesCompany or the cast throws.
     */
    private fun navigateToServiceBillSelection(
        value: String
    ) {
        activity?.hideSoftKeyboard()
        findNavController().navigate(
            CompanyPaymentDirections.actionToServiceBillSelection(
                value,
                args.company as ServicesCompany,
                args.serviceId,
                args.loginData
            )
        )
    }

    /**
     * All arguments come from the event itself, not from this fragment's args.
     */
    private fun navigateToCardlessConfirmation(direction: CompanyPaymentConfirmationDirection) {
        findNavController().navigate(
            CompanyPaymentDirections.actionToCardlessConfirmation(
                direction.company,
                direction.serviceId,
                direction.confirmation
            )
        )
    }

    private fun observeViewModel() {
        sharedViewModel.getConfirmationEventLive().observe(viewLifecycleOwner) { navigateToCardlessConfirmation(it) }
        sharedViewModel.getRechargeEvent().observe(viewLifecycleOwner) { navigateToAmountInputWithAccount(it) }
        sharedViewModel.getServiceEvent().observe(viewLifecycleOwner) { navigateToServiceBillSelection(it) }
        sharedViewModel.getValidCardEvent().observe(viewLifecycleOwner) { showGarlaNorSheet(it) }
        sharedViewModel.getInvalidCardEvent().observe(viewLifecycleOwner) { navigateToGarlaNorAction(it) }
        sharedViewModel.getLoading().observe(viewLifecycleOwner) { setLoading(it) }
        sharedViewModel.getErrorMessage().observe(viewLifecycleOwner) { showError(it) }
        sharedViewModel.getCurrentService().observe(
            viewLifecycleOwner
        ) { service ->
            binding.toolbar.title = service.name
        }
        // True switches the field to the phone keypad. False ORs the number class with the decimal
        // flag so the keypad also allows a decimal point.
        sharedViewModel.getAccountIdRequired().observe(viewLifecycleOwner) { isPhone ->
            if (isPhone) {
                binding.inputEditText.inputType = InputType.TYPE_CLASS_PHONE
            } else {
                binding.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
    }

    /**
     * Invalid-card events go to the activation screen, whereas valid cards open the balance sheet
     * first.
     */
    private fun navigateToGarlaNorAction(garlaNorData: GarlaNorData) {
        findNavController().navigate(
            CompanyPaymentDirections.actionToGarlaNorActivation(
                args.company as RechargeCompany,
                garlaNorData,
                args.loginData
            )
        )
    }

    private fun showGarlaNorSheet(garlaNorData: GarlaNorData) {
        // Shown in the child manager under a fixed tag; the selected card comes back through
        // onGarlaNorSelected.
        GarlaNorBalanceSheet.Factory
            .newInstance(garlaNorData)
            .show(childFragmentManager, TRANSPORT_CARD_BOTTOM_SHEET_DIALOG)
    }

    private fun showError(message: String) {
        showMessageAlert(message)
    }

    override fun onGarlaNorSelected(cardData: GarlaNorData?) {
        // The sheet always hands back the card it was opened with.
        navigateToAmountInputWithCard(cardData!!)
    }

    companion object {
        /**
         * Tag under which the balance sheet is added to childFragmentManager.
         */
        private const val TRANSPORT_CARD_BOTTOM_SHEET_DIALOG = "TRANSPORT_CARD_BOTTOM_SHEET_DIALOG"
    }
}
