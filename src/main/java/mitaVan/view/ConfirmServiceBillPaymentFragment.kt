/*
 * Confirmation screen for paying a service bill, following the recharge flow. A
 * BillPaymentViewModel is built from company, service, bill and account id and bound to the
 * layout. The loading, successfullyPaidBill, error and goBackEvent streams drive button progress,
 * the move to the success activity, an alert and a navigation pop. Toolbar setup and observers run
 * in onActivityCreated, after onCreateView has set binding. Back presses go through the view
 * model's goBack, which leads to the pop.
 */
package mitaVan.view

import app.alerts.showMessageAlert
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentConfirmServiceBillBinding
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import navigation.BackPressListener
import app.navigation.ConfirmServiceBillPaymentFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.payments.BillPaymentViewModel

class ConfirmServiceBillPaymentFragment : Fragment(), BackPressListener {

	val args: ConfirmServiceBillPaymentFragmentArgs by navArgs()

	/**
	 * These arguments are read lazily, on first use of viewModel in onCreateView.
	 */
	private val viewModel: BillPaymentViewModel by viewModel {
		parametersOf(args.company, args.service, args.bill, args.accountId)
	}

	private lateinit var binding: FragmentConfirmServiceBillBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = FragmentConfirmServiceBillBinding.inflate(inflater, container, false).apply {
			lifecycleOwner = this@ConfirmServiceBillPaymentFragment
			viewmodel = viewModel
		}
		return binding.root
	}

	private fun setLoading(isLoading: Boolean) {
		if (isLoading) binding.btnPendingReceiptConfirmationConfirmPayment.startProgress() else binding.btnPendingReceiptConfirmationConfirmPayment.reset()
	}

	private fun setupToolbar() {
		with(activity as AppCompatActivity) {
			setSupportActionBar(binding.toolbar)
			// If the activity has no action bar after setSupportActionBar, the let block is
			// skipped and no title is set.
			supportActionBar?.let { actionBar ->
				actionBar.setHomeButtonEnabled(true)
				actionBar.setDisplayShowHomeEnabled(true)
				actionBar.setTitle(this@ConfirmServiceBillPaymentFragment.getString(R.string.confirmacion))
			}
		}
	}

	private fun navigateToSuccess(result: CompanySuccessPayment) {
		// The success screen opens only after the button's completion animation ends.
		binding.btnPendingReceiptConfirmationConfirmPayment.completeProgress {
			activity?.let {
				val intent = Intent(it, CompaniesFlowSuccessActivity::class.java)
				// Only company, payment result and login data are passed to the success activity
				// here.
				intent.putExtras(
					CompaniesFlowSuccessActivity.buildArguments(
						args.company,
						result,
						args.loginData
					)
				)
				// Finishing the current activity keeps back navigation from returning to this
				// screen after payment.
				it.finish()
				startActivity(intent)
				TransitionHelper.inToUpTransition(it)
			}
		}
	}

	private fun observeViewModel() {
		// Loading is tied to the view lifecycle; the other observers use the fragment lifecycle.
		viewModel.getLoading().observe(viewLifecycleOwner) { loading -> setLoading(loading) }
		viewModel.successfullyPaidBill.observe(this) { navigateToSuccess(it) }
		viewModel.error.observe(this) { showError(it) }
		viewModel.goBackEvent.observe(this) {
			findNavController().popBackStack()
		}
	}

	private fun showError(error: String) {
		showMessageAlert(error)
	}

	override fun onBackPressed() {
		viewModel.goBack()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		setupToolbar()
		observeViewModel()
	}
}
