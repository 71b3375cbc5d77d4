/*
 * Shows the plans of one payment method as a list and returns the chosen one to the hosting
 * activity. The payment method plan comes in the fragment arguments, is unwrapped on first use and
 * handed to the view model as its parameter. The view model then drives the screen through
 * observed live data: a full list state rebuilds the adapter, changed positions redraw single
 * rows, an error message opens a warning dialog, and finish or cancel events close the activity
 * with a result. Row taps, back, the home button and the dialog button all report to the view
 * model instead of changing the screen themselves.
 */
package settings.payment_terms.plan_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import com.model.ixvaza.settings.payment_terms.model.Plan
import navigation.BackPressListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import plandetail.PlanDetailViewModel
import plandetail.PlanListAdapter
import plandetail.PlanListState

class PlanDetailFragment : Fragment(), BackPressListener, GenericAlert.Callback {

    private lateinit var recyclerView: RecyclerView

    /**
     * Arguments must have been set through newInstance; without them the non-null assertion throws
     * when the view model is first created.
     */
    private val paymentMethodPlan: PaymentMethodPlan by lazy { Parcels.unwrap<PaymentMethodPlan>(arguments!!.getParcelable<Parcelable>(PAYMENT_METHOD_PLAN_KEY)) }

    /**
     * Koin builds the view model lazily, so the first access in onCreateView is what unwraps the
     * arguments.
     */
    private val viewModel: PlanDetailViewModel by viewModel { parametersOf(paymentMethodPlan) }

    companion object Factory {
        private const val PAYMENT_METHOD_PLAN_KEY = "PAYMENT_METHOD_PLAN_KEY"
        private const val ERROR_DIALOG_TAG = "error_dialog_tag"

        fun newInstance(paymentMethodPlan: PaymentMethodPlan): Fragment {
            val fragmentArgs = Bundle()
            fragmentArgs.putParcelable(PAYMENT_METHOD_PLAN_KEY, Parcels.wrap(paymentMethodPlan))

            val fragment = PlanDetailFragment()
            fragment.arguments = fragmentArgs

            return fragment
        }
    }

    private fun bindPlanList(planListState: PlanListState) {
        // Each new list state replaces the whole adapter, and every tapped plan is passed back to
        // the view model.
        recyclerView.adapter = PlanListAdapter(planListState) { selectedPlan ->
            onPlanSelected(selectedPlan)
        }
    }

    private fun onPlanSelected(plan: Plan) {
        viewModel.selectPlan(plan)
    }

    private fun notifyPositionsChanged(changedPositions: List<Int>) {
        // Only the listed rows are redrawn; the adapter and its state stay in place.
        changedPositions.forEach { changedPosition ->
            recyclerView.adapter?.notifyItemChanged(changedPosition)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        val view = inflater.inflate(R.layout.payment_term_plan_detail, container, false)

        recyclerView = view.findViewById(R.id.plan_list)
        setHasOptionsMenu(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Views of type 1 are never kept in the recycled pool
        recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)

        viewModel.planListState.observe(this, Observer { planListState -> bindPlanList(planListState) })
        viewModel.changedPositions.observe(this, Observer { changedPositions -> notifyPositionsChanged(changedPositions) })

        viewModel.errorMessage.observe(this) { messageError ->
            if (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
                val dialog = GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                        .setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(messageError)
                        .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL).build()
                dialog.canceledOnTouchOutside(false)
                dialog.show(childFragmentManager, ERROR_DIALOG_TAG)
            }
        }

        viewModel.finishEvent.observe(this) { selectedPaymentMethodPlan ->
            activity?.let {
                // The plan is wrapped with Parcels under the same key as the arguments, so the
                // caller must unwrap it the same way.
                val intent = Intent().apply { putExtra(PAYMENT_METHOD_PLAN_KEY, Parcels.wrap(selectedPaymentMethodPlan)) }

                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
                TransitionHelper.backwardTransition(it)
            }
        }

        viewModel.cancelEvent.observe(this) {
            activity?.let {
                it.setResult(Activity.RESULT_CANCELED)
                it.finish()
                TransitionHelper.backwardTransition(it)
            }
        }

        return view
    }

    /**
     * Returns true for every item, so every menu item is reported as handled.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            viewModel.goBack()
        }
        return true
    }

    override fun onBackPressed() {
        viewModel.goBack()
    }

    /**
     * Every button of every dialog lands here, and this screen shows only the error dialog.
     */
    override fun onButtonClick(keyDialog: Int, idButton: Int, dialogTag: String) {
        viewModel.onErrorDialogClosed()
    }
}
