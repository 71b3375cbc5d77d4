/*
 * Lists payment method plans and lets the user open each one in a detail screen, whose result
 * comes back through onActivityResult. The view model drives the screen through observed streams.
 * Navigation events launch the detail activity, and error messages show a single warning dialog.
 * Plan lists feed the adapter, the loading flag toggles the host's loading view, and a deadlines
 * flag shows or hides the clarifying text. A returned plan goes to the view model through
 * updatePlan, and any other result reloads all methods. Back, the home item and the dialog button
 * all finish the host activity.
 */
package settings.payment_terms.payment_terms_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import navigation.BackPressListener as BackPressedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import parcel.parcelable
import ui.paymentterms.PaymentPlanAdapter

class PaymentTermsListFragment : Fragment(), BackPressedListener, GenericAlert.Callback {

    companion object Factory {
        fun createInstance(): PaymentTermsListFragment =
            PaymentTermsListFragment().apply {
                arguments = Bundle()
            }
    }

    private val viewModel: PaymentTermsListViewModel by viewModel()

    /**
     * Created lazily on first use in onCreateView. Tapping a plan asks the view model to open its
     * detail, which comes back as a navigation event.
     */
    private val adapter: PaymentPlanAdapter by lazy {
        PaymentPlanAdapter { plan ->
            viewModel.openPlanDetail(plan)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.payment_terms_list,
        container,
        false
    ).apply {
        // Enables the options menu so that onOptionsItemSelected receives android.R.id.home.
        setHasOptionsMenu(true)
        findViewById<RecyclerView>(R.id.payment_list).run {
            layoutManager = LinearLayoutManager(this@PaymentTermsListFragment.context)
            adapter = this@PaymentTermsListFragment.adapter
        }
        // This lateinit field must be assigned here, before the deadlines observer in
        // onViewCreated uses it.
        mClarifyingText = findViewById(R.id.textView5)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each navigation event starts the detail screen for a result under
        // PLAN_DETAILS_REQUEST_CODE, which onActivityResult matches.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { builder ->
            startActivityForResult(builder.build(requireContext()), PLAN_DETAILS_REQUEST_CODE)
            activity?.let(TransitionHelper::forwardTransition)
        }

        // No new dialog is shown while one tagged ERROR_DIALOG_TAG is still in the child manager,
        // so repeated errors do not stack dialogs.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
                GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                    .setContentText(error)
                    .setTitle(getString(R.string.generic_dialog_error_title))
                    .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
                    .build()
                    .apply {
                        // The dialog closes only through its button, and that click, handled in
                        // onButtonClick, leaves the screen.
                        canceledOnTouchOutside(false)
                        show(this@PaymentTermsListFragment.childFragmentManager, ERROR_DIALOG_TAG)
                    }
            }
        }

        viewModel.paymentMethodPlans.observe(viewLifecycleOwner) { plans ->
            adapter.setPlans(plans)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { show ->
            if (show)
                (activity as? LoadingViewInterface)?.show()
            else
                (activity as? LoadingViewInterface)?.hide()
        }

        viewModel.deadlines.observe(viewLifecycleOwner) { isClarifyingTextEnabled ->
            if (isClarifyingTextEnabled)
                mClarifyingText.run {
                    text = getText(R.string.payment_terms_days_settings)
                    visibility = View.VISIBLE
                }
            else
                mClarifyingText.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {}
        }
        return true
    }

    override fun onBackPressed() {
        // Guards against a detached fragment, where requireActivity would throw.
        if (activity != null) {
            requireActivity().finish()
            TransitionHelper.backwardTransition(requireActivity())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode == PLAN_DETAILS_REQUEST_CODE)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A successful result must carry the plan under PAYMENT_METHOD_PLAN_KEY,
                    // because data is asserted non-null.
                    val plan: PaymentMethodPlan =
                        data!!.getParcelableExtra<Parcelable>(PAYMENT_METHOD_PLAN_KEY).parcelable()
                    viewModel.updatePlan(plan)
                }
                else -> viewModel.loadPaymentMethods()
            }
    }

    override fun onButtonClick(id: Int, which: Int, tag: String) {
        onBackPressed()
    }

    private lateinit var mClarifyingText: TextView
}

private const val PLAN_DETAILS_REQUEST_CODE = 1
private const val ERROR_DIALOG_TAG = "error_dialog_tag"
private const val PAYMENT_METHOD_PLAN_KEY = "PAYMENT_METHOD_PLAN_KEY"
